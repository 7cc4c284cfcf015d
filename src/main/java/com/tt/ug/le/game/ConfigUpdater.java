/*
 * Runs one-time setup once both the device id and the install id are known; the ids are pushed by
 * LuckyCatManager or found by ConfigUpdateTask polling every 100 ms. The running flag guards this.
 * The first call with both ids non-empty sets the flag, initializes security, passes the ids to
 * StcSDKFactory and notifies SdkState. Later calls with valid ids stop the timer and return.
 * onConfigUpdate is synchronized on the singleton, so concurrent pushes and polls cannot both run
 * the setup.
 */
package com.tt.ug.le.game;

import android.text.TextUtils;

import com.czl.sys.ces.out.StcSDKFactory;

import java.util.Timer;
import java.util.TimerTask;

public final class ConfigUpdater {

    /**
     * Polling period in milliseconds; LuckyCatManager.init schedules with a literal 100 instead of
     * using this constant.
     */
    private static final long DEFAULT_INTERVAL_MS = 100;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Volatile so the timer thread sees the flag that onConfigUpdate sets under the lock.
     */
    volatile boolean running;

    private ConfigUpdater() {
    }

    private static ConfigUpdater getInstance() {
        return Holder.get();
    }

    private void startTimer() {
        timer = new Timer();
        timerTask = new ConfigUpdateTask(this);
        timer.schedule(timerTask, 0, DEFAULT_INTERVAL_MS);
    }

    public final synchronized void onConfigUpdate(String deviceId, String installId) {
        // A null or empty id makes the call a no-op: running stays false and polling continues.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(installId)) {

            if (running) {
                stopTimer();
                return;
            }
            // Set before the setup steps, so any later call with valid ids takes the stop branch
            // above.
            running = true;
            CatLog.d("luckycat", "ConfigUpdateManager onConfigUpdate");

            SecurityInitializer.Holder.get().init();
            StcSDKFactory.getInstance().setParams(deviceId, installId);
            CatLog.d("luckycat", "ConfigUpdateManager init sec ok");

            CatLog.d("luckycat", "ConfigUpdateManager init red dot ok");

            CatLog.d("luckycat", "LuckyCatSdk onConfigUpdate");
            SdkState.Holder.get().onConfigUpdate();
        }
    }

    /**
     * Nulls each field after cancelling, so repeated calls do nothing more. It is called both from
     * the timer thread and from inside onConfigUpdate, so it locks like onConfigUpdate.
     */
    synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static ConfigUpdater instance = new ConfigUpdater();

        private Holder() {
        }

        public static ConfigUpdater get() {
            return instance;
        }
    }
}
