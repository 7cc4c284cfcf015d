/*
 * The network config init hands to LuckyCatSDKConfig: common parameters, GETs and JSON POSTs, each
 * done through CatConfig and so through the host's parameters and the DefaultNetworkClient.
 */
package com.tt.ug.le.game;

import com.bytedance.ug.sdk.luckycat.api.config.ILuckyCatNetworkConfig;

import org.json.JSONObject;

public final class NetworkConfig implements ILuckyCatNetworkConfig {

    @Override
    public String addCommonParams(String url) {
        return CatConfig.Holder.get().buildUrl(url, true);
    }

    @Override
    public String executeGet(String url) throws Exception {
        return CatConfig.Holder.get().request(HttpHelper.GET, url);
    }

    @Override
    public String executePost(String url, JSONObject body) throws Exception {
        return CatConfig.Holder.get().postJson(url, body);
    }
}
