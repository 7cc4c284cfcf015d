/*
 * One income record of the profit list: amount, currency, text, time, record id and the task
 * key that earned it.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * Its package name holds ".api.model.", so Callbacks.describe prints it through its getters, each
 * getX as X=value, with moneyType printed by its enum name.
 */
public class ProfitInfo {
    private String id;
    private String taskKey;
    /**
     * amount is a whole number counted in the currency that moneyType names.
     */
    private int amount;
    private MoneyType moneyType;
    private String desc;
    private long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
