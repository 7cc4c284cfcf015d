/*
 * Stand-in for the account SDK's service registry (a sign-in service that can't be had here): it
 * keeps one service a type, and init registers the AuthService of each platform initer it is given.
 */
package com.tt.ug.le.game;

import android.content.Context;

import com.bytedance.sdk.account.platform.weixin.WeixinServiceIniter;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();

    private ServiceRegistry() {
    }

    public static synchronized <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static synchronized <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static void init(Context context, WeixinServiceIniter[] initers) {
        for (WeixinServiceIniter initer : initers) {
            register(AuthService.class, initer.create(context));
        }
    }
}
