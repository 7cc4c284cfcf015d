/*
 * One withdrawal record: its id, amount, withdrawal type, status, reason and times.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * A plain mutable holder with no checks: each setter stores its argument as given, and a field
 * never set stays null for the strings and 0 for the numbers.
 */
public class WithdrawInfo {
    private String id;
    /**
     * Held as an int, so the amount can't exceed the int range.
     */
    private int amount;
    private int type;
    private int status;
    private String reason;
    /**
     * Both times are longs read back as stored; nothing here keeps modifyTime at or after
     * createTime.
     */
    private long createTime;
    private long modifyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
