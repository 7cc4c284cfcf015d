/*
 * The signed-in user that login hands to ILoginCallback.onSuccess: the account's user id, and
 * the name and avatar from the platform's profile when it has one.
 */
package com.bytedance.ug.product.luckycat.api.model;

public class LoginInfo {
    private long userId;
    private String userName;
    private String avatarUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
