/*
 * A finished task that getTaskReward submits: its key and category, the reward it asks for,
 * the text the income record shows, and optional id, biz data and extra.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class RewardTask {
    private String id;
    private String taskKey;
    private String taskCategory;
    private RewardMoney rewardMoney;
    private String profitDesc;
    private String bizData;
    private String extra;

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

    public String getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(String taskCategory) {
        this.taskCategory = taskCategory;
    }

    public RewardMoney getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(RewardMoney rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getProfitDesc() {
        return profitDesc;
    }

    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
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
