/*
 * The debug dialog's title listener. Clicking the title once arms it; every later click shows
 * LuckyCatManager.logBuilder's contents as a long toast.
 */
package com.tt.ug.le.game;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public final class ProjectModeClickListener implements View.OnClickListener {

    private final LuckyCatManager manager;
    private final Activity context;

    public ProjectModeClickListener(LuckyCatManager manager, Activity context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        manager.titleClicks++;
        if (manager.titleArmed) {
            Toast.makeText(context, manager.logBuilder.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // First click: sets titleArmed and resets titleClicks, so it shows nothing.
        manager.titleArmed = true;
        manager.titleClicks = 0;
    }
}
