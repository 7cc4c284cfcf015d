/*
 * The debug dialog's positive button: copies the dialog's whole message to the clipboard under
 * the label "luckycatSdk".
 */
package com.tt.ug.le.game;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

public final class CopyInfoClickListener implements DialogInterface.OnClickListener {

    private final Activity context;
    private final String message;

    /**
     * Only the activity and message are kept; the activity is needed later to reach the clipboard
     * service.
     */
    public CopyInfoClickListener(LuckyCatManager manager, Activity context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Looked up on each click rather than stored, so nothing is fetched until the button is
        // pressed.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("luckycatSdk", message);
        // Replaces whatever the clipboard held; the button index is not checked, so any click
        // routed here copies.
        cm.setPrimaryClip(cd);
    }
}
