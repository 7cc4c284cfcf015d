/*
 * CatConfig.buildUrl, which every task's common parameters pass through: a foreign aid is replaced
 * by this app's id, and what a URL can't hold is percent-encoded.
 */
package com.tt.ug.le.game;

import static org.junit.Assert.assertEquals;

import com.bytedance.ug.product.luckycat.api.config.ILuckyCatAppConfig;

import host.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatConfigTest {

    @Test
    public void buildUrlForcesTheAppIdAndEncodes() {
        CatConfig config = CatConfig.Holder.get();
        config.appLogConfig = new ExampleHost();
        config.appConfig = new ILuckyCatAppConfig() {
            @Override
            public int getAppId() {
                return 5678;
            }

            @Override
            public String getAccountPlatformId() {
                return "";
            }
        };
        assertEquals("/p?q=a%20b%E7%8C%AB&device_id=device-1&aid=5678", config.buildUrl("/p?q=a b猫", true));
    }
}
