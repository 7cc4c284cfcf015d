/*
 * The user whose invite code this user bound: user id and invite code.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class MentorInfo {
    private long userId;
    private String inviteCode;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
