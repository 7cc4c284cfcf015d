/*
 * The example host's side of the SDK in a few lines: its app id, its device and install ids, the
 * common parameters it adds to each URL, its WeChat key, and the last state the SDK told it.
 */
package host;

import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppConfig;
import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppLogConfig;
import com.bytedance.ug.product.luckycat.api.config.ILuckyCatFunctionConfig;
import com.bytedance.ug.product.luckycat.api.config.ILuckyCatKeyConfig;
import com.bytedance.ug.product.luckycat.api.config.LuckyCatConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * Implements all four host config interfaces in one object, so config() can hand this same
 * instance to every builder slot.
 */
public final class ExampleHost implements ILuckyCatAppConfig, ILuckyCatAppLogConfig, ILuckyCatKeyConfig,
        ILuckyCatFunctionConfig {

    /**
     * Volatile so a change made on the test thread is seen by whichever thread reads it next; both
     * common-parameter methods read it at each call, so switching it changes the device id of
     * every later request.
     */
    public volatile String deviceId = "device-1";
    /**
     * Stays null until updateLuckyCatState is first called, so "never told" differs from false.
     */
    public volatile Boolean lastState;

    public LuckyCatConfig config(boolean mock) {
        return new LuckyCatConfig.Builder().setAppConfig(this).setAppLogConfig(this).setKeyConfig(this)
                .setFunctionConfig(this).setMock(mock).build();
    }

    @Override
    public int getAppId() {
        return 1234;
    }

    @Override
    public String getAccountPlatformId() {
        return "example-platform";
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getInstallId() {
        return "install-1";
    }

    @Override
    public String addCommonParams(String url, boolean sign) {
        // Uses & when the URL already has a query and ? otherwise; with the defaults, "/wallet"
        // becomes "/wallet?device_id=device-1&aid=1234". The sign flag is ignored.
        return url + (url.contains("?") ? "&" : "?") + "device_id=" + deviceId + "&aid=" + getAppId();
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean sign) {
        // Puts the same two values as addCommonParams, replacing any device_id or aid the map
        // already holds.
        params.put("device_id", deviceId);
        params.put("aid", String.valueOf(getAppId()));
    }

    @Override
    public void onAppLogEvent(String event, JSONObject params) {
        System.out.println("event " + event + " " + params);
    }

    @Override
    public void setAppLogInfo(String key, String value) {
    }

    @Override
    public String getWeiXinKey() {
        return "wx-example-key";
    }

    @Override
    public void updateLuckyCatState(boolean isAppReady) {
        lastState = isAppReady;
    }
}
