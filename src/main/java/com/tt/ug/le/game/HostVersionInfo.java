/*
 * The host app's version name and code, read from its package info; empty and 0 when the SDK has
 * no context yet or the package can't be read.
 */
package com.tt.ug.le.game;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class HostVersionInfo {

    private HostVersionInfo() {
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = CatConfig.Holder.get().appContext;
        try {
            return context == null ? null
                    : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
