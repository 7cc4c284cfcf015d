/*
 * One balance of the user's wallet, as getWalletInfo returns it: its currency and amount.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class MoneyInfo {
    private MoneyType moneyType;
    private int currentMoney;

    public MoneyType getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(MoneyType moneyType) {
        this.moneyType = moneyType;
    }

    public int getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(int currentMoney) {
        this.currentMoney = currentMoney;
    }
}
