/*
 * The app config init hands to LuckyCatSDKConfig: the host's app id and account platform id, read
 * through CatConfig.
 */
package com.tt.ug.le.game;

import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppConfig;

public final class AppInfoConfig implements ILuckyCatAppConfig {

    @Override
    public int getAppId() {
        return CatConfig.Holder.get().getAppId();
    }

    @Override
    public String getAccountPlatformId() {
        return CatConfig.Holder.get().getAccountPlatformId();
    }
}
