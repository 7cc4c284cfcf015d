/*
 * Stand-in for the account SDK's share monitor (a sign-in service that can't be had here): the
 * events of a share that the host may watch.
 */
package com.tt.ug.le.game;

import android.os.Bundle;

public interface IShareMonitor {

    void onEvent(String key, String channel, Bundle bundle, Throwable exception);

    void onState(String key, String channel, String state, Throwable exception, Bundle bundle);

    void onCancel(String key, String channel, Throwable exception, Bundle bundle);

    void onError(String key, String channel, Throwable exception, Bundle bundle);
}
