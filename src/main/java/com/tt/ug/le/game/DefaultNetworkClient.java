/*
 * Implements NetworkClient by sending each call either to canned data or to HttpHelper's HTTP
 * helpers. When CatConfig's mock flag is on and MockResponses has an entry for the exact URL
 * string, that entry is returned without touching the network. Otherwise the URL first goes
 * through UrlEncoder.toRequestUrl. Form-style calls turn their map or pair list into FormParam
 * objects before sending.
 */
package com.tt.ug.le.game;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DefaultNetworkClient implements NetworkClient {

    @Override
    public final String request(int method, String url) throws Exception {
        if (CatConfig.Holder.get().mock && MockResponses.hasMock(url)) {
            return MockResponses.getMock(url);
        }
        return HttpHelper.request(method, UrlEncoder.toRequestUrl(url));
    }

    @Override
    public final String requestForm(int method, String url, Map<String, String> params) throws Exception {
        if (CatConfig.Holder.get().mock && MockResponses.hasMock(url)) {
            return MockResponses.getMock(url);
        }

        // The map's iteration order decides the order of the form fields; a null map throws here,
        // only after the mock check has passed.
        List<FormParam> formParams = new ArrayList<FormParam>();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            formParams.add(new FormParam(entry.getKey(),
                    entry.getValue()));
        }
        return HttpHelper.requestForm(method, UrlEncoder.toRequestUrl(url), formParams);
    }

    @Override
    public final String postJson(String baseUrl, JSONObject body) throws Exception {
        byte[] data = null;

        // The body is serialized before the mock check, so a null body throws even when a mock
        // would have answered. String.getBytes uses the platform default charset, UTF-8 on
        // Android, which matches the declared content type.
        data = body.toString().getBytes();
        if (CatConfig.Holder.get().mock && MockResponses.hasMock(baseUrl)) {
            return MockResponses.getMock(baseUrl);
        }

        // Sent gzip-compressed with a JSON content type.
        return HttpHelper.post(UrlEncoder.toRequestUrl(baseUrl), data, RequestCompression.Type.GZIP,
                "application/json; charset=utf-8");
    }

    @Override
    public final String requestPairs(int method, String url, List<Pair<String, String>> pairs) throws Exception {
        // Pairs are converted before the mock check, unlike requestForm, so a null list throws
        // even in mock mode. Order and duplicate keys are kept.
        List<FormParam> formParams = new ArrayList<FormParam>();
        for (Pair<String, String> pair : pairs) {
            formParams.add(new FormParam(pair.first, pair.second));
        }
        if (CatConfig.Holder.get().mock && MockResponses.hasMock(url)) {
            return MockResponses.getMock(url);
        }
        return HttpHelper.requestForm(method, UrlEncoder.toRequestUrl(url), formParams);
    }

    @Override
    public final String getText(Context context, String url) {
        // Never consults the mock flag; text always comes from ContentLoader.
        return ContentLoader.getInstance(context).load(UrlEncoder.toRequestUrl(url));
    }

    @Override
    public final int getRetryCount() {
        return 0;
    }

    @Override
    public final String getBaseUrl() {
        return System.getProperty("sdk.base_url", "https://i.sdk.example");
    }

    @Override
    public final String getSecurityHost() {
        return "security.sdk.example";
    }
}
