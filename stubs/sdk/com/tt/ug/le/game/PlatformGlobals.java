/*
 * Stand-in for the account SDK's global settings (a sign-in service that can't be had here): the
 * host's account dependency and share monitor.
 */
package com.tt.ug.le.game;

public final class PlatformGlobals {

    public static AccountDependency accountDepend;
    public static IShareMonitor shareMonitor;

    private PlatformGlobals() {
    }
}
