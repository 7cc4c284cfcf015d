/*
 * An amount in one currency: what a reward task grants, or what the server granted for it.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class RewardMoney {
    private MoneyType moneyType;
    private int amount;

    public MoneyType getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(MoneyType moneyType) {
        this.moneyType = moneyType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
