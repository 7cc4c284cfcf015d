/*
 * What withdraw sends: task key, cash amount and withdrawal type, and optional account
 * number, account name, biz data and extra. getWithdrawPageData answers with ready ones.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * A mutable holder with no checks; any field can be left unset and stays null or 0.
 */
public class WithdrawParams {
    /**
     * In options built by GetWithdrawPageTask this comes from the option's task_key, or is "" when
     * that is missing.
     */
    private String key;
    /**
     * Filled from cash_amount by GetWithdrawPageTask, defaulting to 0 when absent.
     */
    private int amount;
    private int withdrawType;
    /**
     * GetWithdrawPageTask never sets this or the three fields below, so in its options they stay
     * null.
     */
    private String accountNumber;
    private String accountName;
    private String bizData;
    private String extra;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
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
