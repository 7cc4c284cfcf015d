/*
 * Stand-in for the account SDK's token sync (a sign-in service that can't be had here): it syncs
 * nothing.
 */
package com.tt.ug.le.game;

import android.content.Context;

public final class TokenManager {

    private TokenManager() {
    }

    public static void init(Context context, TokenConfig tokenConfig) {
    }
}
