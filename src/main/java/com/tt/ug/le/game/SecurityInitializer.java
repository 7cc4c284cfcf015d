/*
 * Starts the security SDK once, with the app's context; ConfigUpdater later hands it the device
 * and install ids.
 */
package com.tt.ug.le.game;

import com.czl.sys.ces.out.StcSDKFactory;

public final class SecurityInitializer {

    private boolean started;

    private SecurityInitializer() {
    }

    public synchronized void init() {
        if (started) {
            return;
        }
        StcSDKFactory.getInstance().init(CatConfig.Holder.get().appContext);
        started = true;
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static SecurityInitializer instance = new SecurityInitializer();

        private Holder() {
        }

        public static SecurityInitializer get() {
            return instance;
        }
    }
}
