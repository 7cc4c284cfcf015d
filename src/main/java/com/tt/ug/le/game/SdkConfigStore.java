/*
 * Holds what init hands on from LuckyCatSDKConfig: the network config every request goes through,
 * the app config and the debug flag, with the app and its context.
 */
package com.tt.ug.le.game;

import android.app.Application;
import android.content.Context;

import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppConfig;
import com.bytedance.ug.sdk.luckycat.api.config.ILuckyCatNetworkConfig;

public final class SdkConfigStore {

    public Application app;
    public Context appContext;
    public ILuckyCatNetworkConfig networkConfig;
    public ILuckyCatAppConfig appConfig;
    public boolean debug;

    private SdkConfigStore() {
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static SdkConfigStore instance = new SdkConfigStore();

        private Holder() {
        }

        public static SdkConfigStore get() {
            return instance;
        }
    }
}
