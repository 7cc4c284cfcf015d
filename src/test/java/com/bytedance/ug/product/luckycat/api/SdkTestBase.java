/*
 * Starts a fresh reward-server stand-in for each test, points sdk.base_url at it and runs
 * LuckyCatSDK.init with the example host's config, as a host app would.
 */
package com.bytedance.ug.product.luckycat.api;

import host.ExampleHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected final ExampleHost host = new ExampleHost();
    protected RewardServer server;

    @Before
    public void startServerAndInit() throws Exception {
        server = RewardServer.start();
        System.setProperty("sdk.base_url", server.baseUrl());
        LuckyCatSDK.init(RuntimeEnvironment.getApplication(), host.config(false));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("sdk.base_url");
    }
}
