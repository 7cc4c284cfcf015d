/*
 * Prepares the process for the SDK's HTTP calls: a cookie store, so that the server's cookies
 * are sent back on later requests.
 */
package com.tt.ug.le.game;

import android.app.Application;

import java.net.CookieHandler;
import java.net.CookieManager;

public final class ProcessInitializer {

    private ProcessInitializer() {
    }

    public static synchronized void init(Application application) {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
}
