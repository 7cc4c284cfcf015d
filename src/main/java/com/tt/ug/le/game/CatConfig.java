/*
 * Holds the process-wide host configuration for the SDK in one eagerly created singleton and turns
 * each lookup into a null-tolerant delegation. The public fields are filled either by init here or
 * directly by LuckyCatManager.init. Until they are set, getters fall back to 0 or an empty string,
 * and calls that would log or send data do nothing. Network calls go through the
 * DefaultNetworkClient stored at configuration time. buildUrl and addCommonParams add common
 * parameters to requests and force any aid parameter to match getAppId.
 */
package com.tt.ug.le.game;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppConfig;
import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppLogConfig;
import com.bytedance.ug.product.luckycat.api.config.ILuckyCatFunctionConfig;
import com.bytedance.ug.product.luckycat.api.config.ILuckyCatKeyConfig;
import com.bytedance.ug.product.luckycat.api.config.LuckyCatConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class CatConfig {

    public Application app;
    public Context appContext;
    public ILuckyCatAppConfig appConfig;
    /**
     * Created only when a non-null LuckyCatConfig is supplied, so without one it stays null and
     * every network helper here returns an empty string.
     */
    public NetworkClient networkClient;
    public ILuckyCatAppLogConfig appLogConfig;
    public ILuckyCatKeyConfig keyConfig;
    public ILuckyCatFunctionConfig functionConfig;
    public boolean ready;
    public boolean debug;
    public boolean boe;
    /**
     * Read by DefaultNetworkClient on every request to decide whether a canned response replaces
     * the real call.
     */
    public boolean mock;

    private CatConfig() {
    }

    private static CatConfig getInstance() {
        return Holder.get();
    }

    /**
     * Returns early in two stages. With a null application, only app is set. With a null config,
     * the context is captured but every config-derived field keeps whatever value it already had.
     */
    private void init(Application application, LuckyCatConfig config) {
        app = application;
        if (app == null) {
            return;
        }
        appContext = application.getApplicationContext();
        if (config == null) {
            return;
        }
        networkClient = new DefaultNetworkClient();
        appConfig = config.getAppConfig();
        appLogConfig = config.getAppLogConfig();
        keyConfig = config.getKeyConfig();
        functionConfig = config.getFunctionConfig();
        debug = config.isDebug();
        boe = config.isBoe();
        mock = config.isMock();
    }

    private Context getContext() {
        return appContext;
    }

    /**
     * Returns 0 before an app config exists; the aid correction in buildUrl and addCommonParams
     * compares against this value as a string, so it would compare against "0" then.
     */
    public final int getAppId() {
        if (appConfig != null) {
            return appConfig.getAppId();
        }
        return 0;
    }

    private String getHostName() {
        if (networkClient != null) {
            return networkClient.getSecurityHost();
        }
        return "";
    }

    public final String getDeviceId() {

        if (appLogConfig != null) {
            return appLogConfig.getDeviceId();
        }
        return "";
    }

    public final String getInstallId() {

        if (appLogConfig != null) {
            return appLogConfig.getInstallId();
        }
        return "";
    }

    /**
     * Reads from the UserInfoProvider singleton and depends on no field of this object.
     */
    private static long getUserIdValue() {
        return UserInfoProvider.Holder.get().getUserId();
    }

    private String getWeiXinKey() {
        if (keyConfig != null) {
            return keyConfig.getWeiXinKey();
        }
        return "";
    }

    public final String getAccountPlatformId() {
        if (appConfig != null) {
            return appConfig.getAccountPlatformId();
        }
        return "";
    }

    private int getDefaultValue() {
        if (networkClient != null) {
            return 0;
        }
        return 0;
    }

    private String postForm(int method, String url, Map<String, String> params) throws Exception {
        if (networkClient != null) {
            return networkClient.requestForm(method, url, params);
        }
        return "";
    }

    private String postPairs(int method, String url, List<Pair<String, String>> pairs) throws Exception {
        if (networkClient != null) {
            return networkClient.requestPairs(method, url, pairs);
        }
        return "";
    }

    private String getNetworkText(Context context, String key) {
        if (networkClient != null) {
            return networkClient.getText(context, key);
        }
        return "";
    }

    /**
     * The params map must be non-null because entries are put into it directly. Host common
     * parameters go in first, then the SDK and host version entries, which overwrite any
     * same-named keys the host added. For aid: if the host put "1234" and getAppId returns 5678,
     * aid becomes "5678"; an absent or empty aid is left as it is.
     */
    private void addCommonParams(Map<String, String> params, boolean sign) {

        if (appLogConfig != null) {
            appLogConfig.putCommonParams(params, sign);
        }
        params.put("luckycat_version_name", "2.2.3");
        params.put("luckycat_version_code", "223005");
        params.put("host_version_name", HostVersionInfo.getVersionName());
        params.put("host_version_code", String.valueOf(HostVersionInfo.getVersionCode()));

        // Any exception while correcting aid is swallowed, so the version entries already added
        // stay in the map.
        try {
            String aid = params.get("aid");
            String appId = String.valueOf(getAppId());
            if (!TextUtils.isEmpty(aid) && !aid.equals(appId)) {
                params.put("aid", appId);
            }
        } catch (Throwable ignored) {

        }
    }

    private boolean isDebug() {
        return debug;
    }

    private void setDebug(boolean debug) {
        this.debug = debug;
    }

    private boolean isBoe() {
        return boe;
    }

    private void setBoe(boolean boe) {
        this.boe = boe;
    }

    public final void logEvent(String event, JSONObject params) {
        if (appLogConfig != null) {
            appLogConfig.onAppLogEvent(event, params);
        }
    }

    private void setLogInfo(String key, String value) {
        if (appLogConfig != null) {
            appLogConfig.setAppLogInfo(key, value);
        }
    }

    private boolean isMock() {
        return mock;
    }

    private void setMock(boolean mock) {
        this.mock = mock;
    }

    private boolean isReady() {
        return ready;
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Forwards the readiness flag to the host's function config when one was supplied, then
     * fetches the SdkState singleton.
     */
    public final void updateState(boolean isAppReady) {
        if (functionConfig != null) {
            functionConfig.updateLuckyCatState(isAppReady);
        }
        SdkState.Holder.get();
    }

    public final String request(int method, String url) throws Exception {
        if (networkClient != null) {
            return networkClient.request(method, url);
        }
        return "";
    }

    public final String buildUrl(String url, boolean signature) {
        String target = url;
        if (appLogConfig != null) {
            target = appLogConfig.addCommonParams(url, signature);
        }
        try {
            // A foreign aid in the query is replaced by this app's id.
            String aid = Uri.parse(target).getQueryParameter("aid");
            String appId = String.valueOf(getAppId());
            // Matches "aid=" followed by everything up to the next ampersand, so the replacement
            // leaves the other parameters intact.
            String aidPattern = "(aid=[^&]*)";
            if (!TextUtils.isEmpty(aid) && !aid.equals(appId)
                    && !TextUtils.isEmpty(target)) {
                target = target.replaceAll(aidPattern, "aid=" + appId);
            }
        } catch (Throwable ignored) {

        }
        return UrlEncoder.encode(target);
    }

    private static boolean isLoggedIn() {
        return UserInfoProvider.Holder.get().isLoggedIn();
    }

    public final String postJson(String path, JSONObject body) throws Exception {
        if (networkClient != null) {
            return networkClient.postJson(path, body);
        }
        return "";
    }

    /**
     * Holder
     */
    public static final class Holder {
        /**
         * Created when Holder is first loaded, so every Holder.get returns the same object without
         * locking.
         */
        private static CatConfig instance = new CatConfig();

        private Holder() {
        }

        public static CatConfig get() {
            return instance;
        }
    }

}
