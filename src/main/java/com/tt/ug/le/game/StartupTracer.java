/*
 * Records the stages of init in LuckyCatManager.logBuilder, which the debug dialog's title shows,
 * and warns of calls made before init.
 */
package com.tt.ug.le.game;

import android.util.Log;

public final class StartupTracer {

    private StartupTracer() {
    }

    public static void mark(String stage) {
        StringBuilder log = LuckyCatManager.Holder.get().logBuilder;
        synchronized (log) {
            log.append(stage).append(": ").append(System.currentTimeMillis()).append('\n');
        }
        CatLog.d("luckycat", "init stage " + stage);
    }

    public static void warnNotInitialized(String method) {
        Log.w("luckycat", method + " called before LuckyCatSDK.init");
    }
}
