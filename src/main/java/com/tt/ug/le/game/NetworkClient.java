/*
 * The HTTP side CatConfig sends through: plain, form and JSON requests, text loading, and the
 * base URL and security host requests are made against.
 */
package com.tt.ug.le.game;

import android.content.Context;
import android.util.Pair;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface NetworkClient {

    String request(int method, String url) throws Exception;

    String requestForm(int method, String url, Map<String, String> params) throws Exception;

    String postJson(String baseUrl, JSONObject body) throws Exception;

    String requestPairs(int method, String url, List<Pair<String, String>> pairs) throws Exception;

    String getText(Context context, String url);

    int getRetryCount();

    String getBaseUrl();

    String getSecurityHost();
}
