/*
 * One user who bound this user's invite code, and when.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class FriendInfo {
    private long userId;
    private long bindTime;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }
}
