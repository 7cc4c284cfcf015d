/*
 * The network side the SDK's tasks talk through: adding the common parameters to a URL, and
 * sending a GET or a JSON POST, each answering the reply's text.
 */
package com.bytedance.ug.sdk.luckycat.api.config;

import org.json.JSONObject;

public interface ILuckyCatNetworkConfig {

    String addCommonParams(String url);

    String executeGet(String url) throws Exception;

    String executePost(String url, JSONObject body) throws Exception;
}
