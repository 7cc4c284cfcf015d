/*
 * A spending that consumeReward sends: task key, amount and currency to take from the wallet,
 * and optional biz data and extra.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class ConsumeTask {
    private String taskKey;
    private int amount;
    private MoneyType moneyType;
    private String bizData;
    private String extra;

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public MoneyType getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(MoneyType moneyType) {
        this.moneyType = moneyType;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
