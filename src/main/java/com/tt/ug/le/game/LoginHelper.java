/*
 * Runs a weixin authorization through the AuthService found in ServiceRegistry and reports the
 * outcome to the caller's ILoginCallback as a LoginInfo or a LoginError. Each login call replaces
 * the stored service and auth callback. After either outcome, release cancels that login's
 * callback and releases its service. If no AuthService is registered, authorize is never called
 * and the caller's callback is never invoked.
 */
package com.tt.ug.le.game;

import android.content.Context;

import com.bytedance.ug.product.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.product.luckycat.api.model.LoginError;
import com.bytedance.ug.product.luckycat.api.model.LoginInfo;

public final class LoginHelper implements LoginHandler {

    private Context context;
    private AuthCallback authCallback;
    private AuthService authService;

    public LoginHelper(Context context) {
        this.context = context;
    }

    @Override
    public final void login(final ILoginCallback callback) {
        final AuthService service = ServiceRegistry.get(AuthService.class);
        authService = service;
        // The auth callback is bound to the account platform id from CatConfig, which is an empty
        // string before configuration.
        authCallback = new AuthCallback(context, CatConfig.Holder.get().getAccountPlatformId(), "weixin") {
            @Override
            public final void onSuccess(AuthResponse response) {
                LoginInfo loginInfo = new LoginInfo();
                // A null response, or a payload of another type, still produces onSuccess,
                // carrying an empty LoginInfo.
                if (response != null && response.payload instanceof UserData) {
                    UserData data = (UserData) response.payload;
                    loginInfo.setUserId(data.userId);
                    String userName = data.screenName;
                    String avatar = data.avatarUrl;
                    // When platform info is present, its nickname and avatar replace the screen
                    // name and avatar URL taken from UserData.
                    if (data.platformInfo != null) {
                        PlatformUserInfo otherInfo = data.platformInfo.get(context);
                        userName = otherInfo.nickname;
                        avatar = otherInfo.avatar;
                    }
                    loginInfo.setAvatarUrl(avatar);
                    loginInfo.setUserName(userName);
                }
                if (callback != null) {
                    callback.onSuccess(loginInfo);
                }
                // Released only after the caller's callback has run, so the result is delivered
                // first.
                release(this, service);
            }

            @Override
            public final void onError(AuthResult.Failure error) {
                LoginError loginError = new LoginError();
                // The API and auth error parts are copied independently; either, both or neither
                // may be filled.
                if (error.apiError != null) {
                    loginError.setApiErrCode(error.apiError.errorCode);
                    loginError.setApiErrMsg(error.apiError.errorMessage);
                }
                if (error.authError != null) {
                    loginError.setAuthErrCode(error.authError.code);
                    loginError.setAuthErrMsg(error.authError.message);
                }
                if (callback != null) {
                    callback.onFailed(loginError);
                }
                release(this, service);
            }
        };
        if (authService != null) {
            // Requests the "snsapi_userinfo" scope with an empty state string.
            authService.authorize("snsapi_userinfo", "", authCallback);
        }
    }

    /**
     * Cancels the finished login's own callback and releases its own service, so a later login
     * still pending keeps its callback. authCallback is nulled only while it is the finished one.
     */
    private void release(AuthCallback done, AuthService service) {
        done.cancel();
        if (authCallback == done) {
            authCallback = null;
        }
        if (service != null) {
            service.release();
        }
    }

}
