/*
 * Stand-in for the account SDK's sign-in callback (a sign-in service that can't be had here):
 * AuthService answers through it until cancel is called.
 */
package com.tt.ug.le.game;

import android.content.Context;

public abstract class AuthCallback {

    final Context context;
    private boolean cancelled;

    public AuthCallback(Context context, String platformAppId, String platform) {
        this.context = context;
    }

    public abstract void onSuccess(AuthResponse response);

    public abstract void onError(AuthResult.Failure error);

    public void cancel() {
        cancelled = true;
    }

    void deliverSuccess(AuthResponse response) {
        if (!cancelled) {
            onSuccess(response);
        }
    }

    void deliverError(AuthResult.Failure error) {
        if (!cancelled) {
            onError(error);
        }
    }
}
