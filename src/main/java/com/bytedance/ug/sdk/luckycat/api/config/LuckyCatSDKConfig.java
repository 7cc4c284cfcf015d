/*
 * The SDK's inner configuration, put together with a Builder during init: the network config the
 * tasks send through, the app config, and a debug flag that turns on debug logging.
 */
package com.bytedance.ug.sdk.luckycat.api.config;

import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppConfig;

public class LuckyCatSDKConfig {
    private ILuckyCatNetworkConfig networkConfig;
    private ILuckyCatAppConfig appConfig;
    private boolean debug;

    public ILuckyCatNetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public ILuckyCatAppConfig getAppConfig() {
        return appConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final LuckyCatSDKConfig config = new LuckyCatSDKConfig();

        public Builder setNetworkConfig(ILuckyCatNetworkConfig networkConfig) {
            config.networkConfig = networkConfig;
            return this;
        }

        public Builder setAppConfig(ILuckyCatAppConfig appConfig) {
            config.appConfig = appConfig;
            return this;
        }

        public LuckyCatSDKConfig build() {
            return config;
        }
    }
}
