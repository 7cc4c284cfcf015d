/*
 * Passes a login's outcome on: to LoginTypeManager first, then to the caller's ILoginCallback.
 */
package com.tt.ug.le.game;

import com.bytedance.ug.product.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.product.luckycat.api.model.LoginError;
import com.bytedance.ug.product.luckycat.api.model.LoginInfo;

public final class LoginResultCallback implements ILoginCallback {

    private final LoginTypeManager manager;
    private final ILoginCallback callback;

    public LoginResultCallback(LoginTypeManager manager, ILoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(LoginInfo loginInfo) {
        // LoginTypeManager hears of success only when loginInfo is non-null, but the
        // caller is notified either way.
        if (loginInfo != null) {
            manager.onLoginResult(true);
        }
        if (callback != null) {
            callback.onSuccess(loginInfo);
        }
    }

    @Override
    public final void onFailed(LoginError loginError) {
        // Every failure is reported to LoginTypeManager before the caller sees it.
        manager.onLoginResult(false);
        if (callback != null) {
            callback.onFailed(loginError);
        }
    }
}
