/*
 * The SDK's inner state: its app and context, and whether it is initialized. onConfigUpdate tells
 * the host the login state through CatConfig.updateState; before init it only marks the update as
 * pending, and init replays it.
 */
package com.tt.ug.le.game;

import android.app.Application;
import android.content.Context;

public final class SdkState {

    public volatile boolean initialized;
    public Application app;
    public Context appContext;
    public volatile boolean pendingUpdate;

    private SdkState() {
    }

    public void onConfigUpdate() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }
        CatConfig.Holder.get().updateState(UserInfoProvider.Holder.get().isLoggedIn());
    }

    /**
     * Holder
     */
    public static final class Holder {
        private static SdkState instance = new SdkState();

        private Holder() {
        }

        public static SdkState get() {
            return instance;
        }
    }
}
