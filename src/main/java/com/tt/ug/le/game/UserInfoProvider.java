/*
 * Reads the signed-in user from the AccountApi that init registered in ServiceRegistry: whether
 * a user is logged in, and the user id, 0 when none is.
 */
package com.tt.ug.le.game;

public final class UserInfoProvider {

    private UserInfoProvider() {
    }

    public boolean isLoggedIn() {
        AccountApi account = ServiceRegistry.get(AccountApi.class);
        return account != null && account.isLogin();
    }

    public long getUserId() {
        AccountApi account = ServiceRegistry.get(AccountApi.class);
        return account == null ? 0L : account.getUserId();
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static UserInfoProvider instance = new UserInfoProvider();

        private Holder() {
        }

        public static UserInfoProvider get() {
            return instance;
        }
    }
}
