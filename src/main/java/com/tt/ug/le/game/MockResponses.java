/*
 * The replies DefaultNetworkClient gives instead of the network while the host's mock flag is on:
 * a success reply for each URL that reaches the client exactly as the tasks build it, ApiUrls' URL
 * with CatConfig.buildUrl's common parameters, for the reward task and the three wallet queries,
 * granting and holding nothing.
 */
package com.tt.ug.le.game;

import java.util.HashMap;
import java.util.Map;

public final class MockResponses {

    private static final Map<String, String> MOCKS = new HashMap<String, String>();

    static {
        MOCKS.put(ApiUrls.rewardTaskUrl,
                "{\"err_no\":0,\"data\":{\"id\":\"mock\",\"reward_amount\":0,\"reward_type\":\"gold\"}}");
        String rmb = "{\"reward_type\":\"rmb\",\"reward_amount\":0}";
        String gold = "{\"reward_type\":\"gold\",\"reward_amount\":0}";
        String wallet = ApiUrls.walletInfoUrl + "?reward_type_list=";
        MOCKS.put(wallet + "rmb", "{\"err_no\":0,\"data\":{\"reward_data_list\":[" + rmb + "]}}");
        MOCKS.put(wallet + "gold", "{\"err_no\":0,\"data\":{\"reward_data_list\":[" + gold + "]}}");
        MOCKS.put(wallet + "rmb,gold",
                "{\"err_no\":0,\"data\":{\"reward_data_list\":[" + rmb + "," + gold + "]}}");
    }

    private MockResponses() {
    }

    public static boolean hasMock(String url) {
        return getMock(url) != null;
    }

    public static String getMock(String url) {
        for (Map.Entry<String, String> mock : MOCKS.entrySet()) {
            if (url.equals(CatConfig.Holder.get().buildUrl(mock.getKey(), true))) {
                return mock.getValue();
            }
        }
        return null;
    }
}
