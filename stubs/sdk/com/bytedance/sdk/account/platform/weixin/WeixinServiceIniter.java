/*
 * Stand-in for the account SDK's WeChat platform initer (a sign-in service that can't be had
 * here): it holds the WeChat key and builds the AuthService that ServiceRegistry.init registers.
 */
package com.bytedance.sdk.account.platform.weixin;

import android.content.Context;

import com.tt.ug.le.game.AuthService;

public final class WeixinServiceIniter {

    private final String key;

    public WeixinServiceIniter(String key) {
        this.key = key;
    }

    public AuthService create(Context context) {
        return new AuthService(context, key);
    }
}
