/*
 * Stand-in for the account SDK's start-up (a sign-in service that can't be had here): the
 * stand-in needs no start-up.
 */
package com.tt.ug.le.game;

public final class AccountInitializer {

    private AccountInitializer() {
    }

    public static void init(AccountSettings accountSettings) {
    }
}
