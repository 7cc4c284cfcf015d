/*
 * Stand-in for the account SDK's WeChat sign-in service, which can't be had here. authorize signs
 * in the user that the system properties weixin.user_id and weixin.nickname name, keeps the
 * session in the registered AccountApi and answers with a UserData; with an empty WeChat key or no
 * user set it answers an auth error.
 */
package com.tt.ug.le.game;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;

public final class AuthService {

    private final String key;

    public AuthService(Context context, String key) {
        this.key = key;
    }

    public void authorize(String scope, String state, AuthCallback callback) {
        String userId = System.getProperty("weixin.user_id");
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(userId)) {
            AuthResult.Failure failure = new AuthResult.Failure();
            failure.authError = new AuthResult.AuthError(-4, TextUtils.isEmpty(key) ? "no weixin key" : "no user");
            callback.deliverError(failure);
            return;
        }
        UserData data = new UserData();
        data.userId = Long.parseLong(userId);
        PlatformUserInfo info = new PlatformUserInfo();
        info.nickname = System.getProperty("weixin.nickname", "");
        data.screenName = info.nickname;
        data.platformInfo = Collections.singletonMap(callback.context, info);
        ServiceRegistry.get(AccountApi.class).login(data.userId);
        callback.deliverSuccess(new AuthResponse(data));
    }

    public void release() {
    }
}
