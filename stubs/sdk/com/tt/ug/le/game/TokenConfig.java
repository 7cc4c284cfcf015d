/*
 * Stand-in for the account SDK's token sync settings (a sign-in service that can't be had here):
 * how often, whether, and for which hosts tokens are synced.
 */
package com.tt.ug.le.game;

import java.util.ArrayList;
import java.util.List;

public final class TokenConfig {

    public long updateIntervalMs;
    public boolean enabled;
    public final List<String> hosts = new ArrayList<String>();
}
