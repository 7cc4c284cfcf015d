/*
 * What the tasks send through: adds the common parameters to a URL and makes GET and JSON POST
 * requests, all by the network config that init stored in SdkConfigStore.
 */
package com.tt.ug.le.game;

import com.bytedance.ug.sdk.luckycat.api.config.ILuckyCatNetworkConfig;

import org.json.JSONObject;

public final class RequestClient {

    private RequestClient() {
    }

    private static ILuckyCatNetworkConfig networkConfig() {
        return SdkConfigStore.Holder.get().networkConfig;
    }

    public String appendCommonParams(String url) {
        return networkConfig().addCommonParams(url);
    }

    public String doGet(String url) throws Exception {
        return networkConfig().executeGet(url);
    }

    public String doPost(String url, JSONObject body) throws Exception {
        return networkConfig().executePost(url, body);
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static RequestClient instance = new RequestClient();

        private Holder() {
        }

        public static RequestClient getInstance() {
            return instance;
        }
    }
}
