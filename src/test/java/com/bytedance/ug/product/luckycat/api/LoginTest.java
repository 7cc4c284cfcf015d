/*
 * Login through the WeChat stand-in, and the info dialog and project-mode screen, through
 * LuckyCatSDK.
 */
package com.bytedance.ug.product.luckycat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ug.product.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.product.luckycat.api.model.LoginError;
import com.bytedance.ug.product.luckycat.api.model.LoginInfo;
import com.bytedance.ug.product.luckycat.api.model.LoginType;
import com.bytedance.ug.product.luckycat.impl.project.ProjectActivity;

import host.Callbacks;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * host, whose lastState holds the last login state the SDK reported, comes from SdkTestBase.
 */
public class LoginTest extends SdkTestBase {

    @After
    public void clearUser() {
        System.clearProperty("weixin.user_id");
        System.clearProperty("weixin.nickname");
    }

    /**
     * Starts a WeChat login and blocks until the named callback method runs, returning the
     * arguments it received.
     */
    static Object[] login(String expected) throws InterruptedException {
        Callbacks callbacks = new Callbacks(null);
        LuckyCatSDK.login(RuntimeEnvironment.getApplication(), LoginType.WECHAT, callbacks.as(ILoginCallback.class));
        return callbacks.await(expected);
    }

    @Test
    public void loginWakesTheSdk() throws Exception {
        System.setProperty("weixin.user_id", "4242");
        System.setProperty("weixin.nickname", "Mimi");
        // The id is set as the string 4242 and comes back as the long 4242L.
        LoginInfo info = (LoginInfo) login("onSuccess")[0];
        assertEquals(4242L, info.getUserId());
        assertEquals("Mimi", info.getUserName());
        assertTrue(LuckyCatSDK.isLuckyCatWake());
        assertFalse(LuckyCatSDK.isLuckyCatSleep());
        // A non-null LoginInfo makes LoginResultCallback tell LoginTypeManager of success, which
        // passes true on to the host.
        assertEquals(Boolean.TRUE, host.lastState);
    }

    @Test
    public void failedLoginLeavesTheSdkAsleep() throws Exception {
        LoginError error = (LoginError) login("onFailed")[0];
        assertEquals(-4, error.getAuthErrCode());
        assertEquals("no user", error.getAuthErrMsg());
        assertTrue(LuckyCatSDK.isLuckyCatSleep());
        assertEquals(Boolean.FALSE, host.lastState);
    }

    @Test
    public void infoDialogShowsAndCopiesTheIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyCatSDK.showLuckyCatInfoDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View title = shadowOf(dialog).getCustomTitleView();
        String text = ((TextView) title).getText().toString();
        // No user has logged in within this test, so the title shows uid 0 next to the device id.
        assertTrue(text, text.contains("did: device-1\nuid: 0\n"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work the click posted run before the clipboard is read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        title.performClick();
        // The first title click only arms the listener, so no toast exists yet; the second shows
        // logBuilder's text, which the test expects to contain polaris.
        assertNull(ShadowToast.getTextOfLatestToast());
        title.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("polaris"));
    }

    @Test
    public void projectModeShowsTheIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyCatSDK.openLuckCatProjectMode(activity);
        // Robolectric records the started intent instead of launching it, so the test builds
        // ProjectActivity from that intent itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), started.getComponent().getClassName());
        ProjectActivity screen = Robolectric.buildActivity(ProjectActivity.class, started).setup().get();
        View content = screen.findViewById(android.R.id.content);
        // Takes the first child of the first view inside the content frame as the text view, so
        // this line depends on the screen's layout.
        String text = ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0))
                .getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("did: device-1\niid: install-1\n"));
        assertTrue(text, text.contains("initialized: true"));
    }
}
