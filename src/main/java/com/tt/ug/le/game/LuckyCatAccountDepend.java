/*
 * The library's side of the account SDK: it gives the SDK the app's context.
 */
package com.tt.ug.le.game;

import android.content.Context;

public final class LuckyCatAccountDepend implements AccountDependency {

    @Override
    public Context getContext() {
        return LuckyCatManager.Holder.get().appContext;
    }
}
