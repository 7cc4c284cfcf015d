/*
 * Stand-in for the account SDK's platform profile (a sign-in service that can't be had here): the
 * nickname and avatar the platform gives.
 */
package com.tt.ug.le.game;

public final class PlatformUserInfo {

    public String nickname;
    public String avatar;
}
