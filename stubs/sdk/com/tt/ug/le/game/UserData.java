/*
 * Stand-in for the account SDK's signed-in user (a sign-in service that can't be had here): user
 * id, screen name, avatar, and the platform's profile for the context that signed in.
 */
package com.tt.ug.le.game;

import android.content.Context;

import java.util.Map;

public final class UserData {

    public long userId;
    public String screenName;
    public String avatarUrl;
    public Map<Context, PlatformUserInfo> platformInfo;
}
