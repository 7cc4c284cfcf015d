/*
 * A TimerTask that runs on its Timer's thread and cancels its own schedule once the updater
 * reports running.
 */
package com.tt.ug.le.game;

import android.text.TextUtils;

import java.util.TimerTask;

/**
 * Polls until device id and install id are known, then hands them to the updater.
 */
public final class ConfigUpdateTask extends TimerTask {

    final ConfigUpdater updater;

    public ConfigUpdateTask(ConfigUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        // Checking running first means the tick after a successful setup cancels the timer instead
        // of pushing the ids again.
        if (updater.running) {
            updater.stopTimer();
            return;
        }
        String deviceId = CatConfig.Holder.get().getDeviceId();
        String installId = CatConfig.Holder.get().getInstallId();
        // Both ids must be non-empty; otherwise this tick does nothing and the next one tries
        // again.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(installId)) {
            CatLog.d("luckycat", "ConfigUpdateManager onConfigUpdate from self");
            updater.onConfigUpdate(deviceId, installId);
        }
    }
}
