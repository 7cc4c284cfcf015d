/*
 * Start-up through LuckyCatSDK.init. Every test class runs in a JVM of its own, so this one sees
 * the SDK before any init.
 */
package com.bytedance.ug.product.luckycat.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ug.sdk.luckycat.api.callback.IConsumeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetWalletInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.model.ConsumeTask;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.RewardTask;
import com.czl.sys.ces.out.StcSDKFactory;
import com.tt.ug.le.game.LuckyCatManager;

import host.Callbacks;
import host.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    /**
     * The first half holds only while nothing in this JVM has initialised the SDK.
     */
    @Test
    public void callsFailBeforeInitThenInitStartsEverything() throws Exception {
        Callbacks wallet = new Callbacks(null);
        Callbacks reward = new Callbacks(null);
        Callbacks consume = new Callbacks(null);
        LuckyCatSDK.getWalletInfo(MoneyType.RMB, wallet.as(IGetWalletInfoCallback.class));
        LuckyCatSDK.getTaskReward(new RewardTask(), reward.as(IGetRewardTaskCallback.class));
        LuckyCatSDK.consumeReward(new ConsumeTask(), consume.as(IConsumeTaskCallback.class));
        for (Callbacks callbacks : new Callbacks[]{wallet, reward, consume}) {
            // Before init, each of the three calls is answered with onFailed(-4, "").
            assertArrayEquals(new Object[]{-4, ""}, callbacks.await("onFailed"));
        }
        // With no login yet, the SDK reports itself asleep.
        assertTrue(LuckyCatSDK.isLuckyCatSleep());

        ExampleHost host = new ExampleHost();
        // Init is called first with a null application and then with a null config; the test
        // expects neither call to throw before the full call that follows.
        LuckyCatSDK.init(null, host.config(false));
        LuckyCatSDK.init(RuntimeEnvironment.getApplication(), null);
        LuckyCatSDK.init(RuntimeEnvironment.getApplication(), host.config(false));

        // After the full init the manager is marked initialised, and the security SDK holds
        // device-1 and install-1.
        assertTrue(LuckyCatManager.Holder.get().initialized);
        assertEquals("device-1", StcSDKFactory.getInstance().getDeviceId());
        assertEquals("install-1", StcSDKFactory.getInstance().getInstallId());
        // Init replays the login state to the host; with no user logged in that state is false, so
        // the SDK is not awake either.
        assertEquals(Boolean.FALSE, host.lastState);
        assertFalse(LuckyCatSDK.isLuckyCatWake());
    }
}
