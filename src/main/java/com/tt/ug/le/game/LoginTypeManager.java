/*
 * Hears the outcome of each login and tells the host the new state through CatConfig.updateState:
 * true after a successful login, false after a failed one.
 */
package com.tt.ug.le.game;

public final class LoginTypeManager {

    private LoginTypeManager() {
    }

    public void onLoginResult(boolean success) {
        CatConfig.Holder.get().updateState(success);
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static LoginTypeManager instance = new LoginTypeManager();

        private Holder() {
        }

        public static LoginTypeManager get() {
            return instance;
        }
    }
}
