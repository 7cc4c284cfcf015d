/*
 * Stand-in for the account SDK's account service (a sign-in service that can't be had here): it
 * keeps the session of the user signed in last.
 */
package com.tt.ug.le.game;

public final class AccountApi {

    private volatile long userId;

    AccountApi() {
    }

    public boolean isLogin() {
        return userId != 0;
    }

    public long getUserId() {
        return userId;
    }

    void login(long userId) {
        this.userId = userId;
    }
}
