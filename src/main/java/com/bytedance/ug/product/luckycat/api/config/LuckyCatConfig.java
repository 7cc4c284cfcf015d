/*
 * What the host passes to LuckyCatSDK.init: its app, analytics, key and function configs and the
 * debug, boe and mock flags, put together with a Builder.
 */
package com.bytedance.ug.product.luckycat.api.config;

/**
 * Has no setters of its own, so its fields change only through Builder; any config left unset
 * stays null and each flag false.
 */
public class LuckyCatConfig {
    private ILuckyCatAppConfig appConfig;
    private ILuckyCatAppLogConfig appLogConfig;
    private ILuckyCatKeyConfig keyConfig;
    private ILuckyCatFunctionConfig functionConfig;
    /**
     * debug, boe and mock default to false; ExampleHost sets only mock.
     */
    private boolean debug;
    private boolean boe;
    private boolean mock;

    public ILuckyCatAppConfig getAppConfig() {
        return appConfig;
    }

    public ILuckyCatAppLogConfig getAppLogConfig() {
        return appLogConfig;
    }

    public ILuckyCatKeyConfig getKeyConfig() {
        return keyConfig;
    }

    public ILuckyCatFunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isBoe() {
        return boe;
    }

    public boolean isMock() {
        return mock;
    }

    /**
     * Every setter writes straight into the one LuckyCatConfig created with this Builder, so
     * build() returns that same object each time and a setter called after build() still changes
     * it.
     */
    public static class Builder {
        private final LuckyCatConfig config = new LuckyCatConfig();

        public Builder setAppConfig(ILuckyCatAppConfig appConfig) {
            config.appConfig = appConfig;
            return this;
        }

        public Builder setAppLogConfig(ILuckyCatAppLogConfig appLogConfig) {
            config.appLogConfig = appLogConfig;
            return this;
        }

        public Builder setKeyConfig(ILuckyCatKeyConfig keyConfig) {
            config.keyConfig = keyConfig;
            return this;
        }

        public Builder setFunctionConfig(ILuckyCatFunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setBoe(boolean boe) {
            config.boe = boe;
            return this;
        }

        public Builder setMock(boolean mock) {
            config.mock = mock;
            return this;
        }

        /**
         * Checks nothing: a config that was never set comes back null.
         */
        public LuckyCatConfig build() {
            return config;
        }
    }
}
