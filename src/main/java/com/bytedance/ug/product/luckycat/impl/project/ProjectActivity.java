/*
 * The project-mode screen that LuckyCatManager.openPanel starts: one scrolling text, built in code
 * like the debug dialog, listing what the SDK holds: the ids, the user, whether it is initialized
 * and logged in, the debug, boe and mock flags, and the startup log.
 */
package com.bytedance.ug.product.luckycat.impl.project;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tt.ug.le.game.CatConfig;
import com.tt.ug.le.game.LuckyCatManager;
import com.tt.ug.le.game.UserInfoProvider;

public class ProjectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CatConfig config = CatConfig.Holder.get();
        LuckyCatManager manager = LuckyCatManager.Holder.get();
        UserInfoProvider user = UserInfoProvider.Holder.get();
        TextView text = new TextView(this);
        text.setPadding(30, 50, 30, 30);
        text.setText("did: " + config.getDeviceId()
                + "\niid: " + config.getInstallId()
                + "\nuid: " + user.getUserId()
                + "\ninitialized: " + manager.initialized
                + "\nlogged in: " + user.isLoggedIn()
                + "\ndebug: " + config.debug
                + "\nboe: " + config.boe
                + "\nmock: " + config.mock
                + "\n\nstartup log:\n" + manager.logBuilder);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
