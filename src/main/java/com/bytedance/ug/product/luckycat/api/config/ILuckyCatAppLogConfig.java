/*
 * Implemented by the host's analytics side: the device and install ids, the common parameters
 * added to each request (to a URL or to a map), and the events the SDK reports.
 */
package com.bytedance.ug.product.luckycat.api.config;

import java.util.Map;

import org.json.JSONObject;

public interface ILuckyCatAppLogConfig {

    String getDeviceId();

    String getInstallId();

    String addCommonParams(String url, boolean sign);

    void putCommonParams(Map<String, String> params, boolean sign);

    void onAppLogEvent(String event, JSONObject params);

    void setAppLogInfo(String key, String value);
}
