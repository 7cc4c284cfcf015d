/*
 * The SDK's debug log: d writes through android.util.Log once enableDebug has been called, and
 * drops the message before that.
 */
package com.tt.ug.le.game;

import android.util.Log;

public final class CatLog {

    private static volatile boolean debug;

    private CatLog() {
    }

    public static void enableDebug() {
        debug = true;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
