/*
 * Stand-in for what the account SDK asks of its host (a sign-in service that can't be had here):
 * the app's context.
 */
package com.tt.ug.le.game;

import android.content.Context;

public interface AccountDependency {

    Context getContext();
}
