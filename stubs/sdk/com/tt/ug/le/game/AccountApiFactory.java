/*
 * Stand-in for the account SDK's factory of its account service (a sign-in service that can't be
 * had here).
 */
package com.tt.ug.le.game;

import android.content.Context;

public final class AccountApiFactory {

    private AccountApiFactory() {
    }

    public static AccountApi create(Context context) {
        return new AccountApi();
    }
}
