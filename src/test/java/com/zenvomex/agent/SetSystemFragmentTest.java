/*
 * Opens the settings page (JumpBearingActivity with index 10, after a token and agent ID are
 * saved) and taps its views. tap() clears CommonUtils' static lastClickTime first, so repeated
 * taps are not swallowed by the double-tap guard. One test follows the version check from "already
 * latest" through the update dialog, MyIntentService and the install intent. The other follows
 * logout from its confirm dialog to cleared prefs, finished screens and the splash.
 */
package com.zenvomex.agent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.activity.SplashActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.down.MyIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings page (JumpBearingActivity index 10): the version check and the logout.
 */
public class SetSystemFragmentTest extends AppTestBase {

    @Test
    public void versionCheckOffersANewerVersionOnly() throws Exception {
        final JumpBearingActivity set = openSettings();
        // The version row shows the app's own version, 1.0.
        assertTrue(texts(root(set).getView()).contains("版本号 1.0"));

        // With the backend's default version number, the check only toasts that the app is up to
        // date and opens no dialog.
        tap(set, R.id.version_num);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // Raising the server's version to "2" makes the same tap open the update dialog instead.
        backend.setVersionNo("2");
        tap(set, R.id.version_num);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，建议升级到最新版本", ((TextView) update.findViewById(R.id.tip_message_tv)).getText().toString());
        // Tapping upgrade starts MyIntentService, and getNextStartedService returns that intent.
        update.findViewById(R.id.save_exit).performClick();
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());

        // Runs the service's work synchronously. When it finishes, it starts a view intent with
        // the APK MIME type to install the download.
        Robolectric.buildIntentService(MyIntentService.class, service).create().handleIntent();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheSplash() throws Exception {
        // A city name is saved so the test can check that logout clears it along with the login.
        pref("cityName", "北京");
        // Home is launched first so the test can check that logout finishes it as well as the
        // settings screen.
        HomeHuiPaiPageActivity home = launch(HomeHuiPaiPageActivity.class, null);
        JumpBearingActivity set = openSettings();

        tap(set, R.id.exit_set);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("是否退出“示例应用”？", ((TextView) exit.findViewById(R.id.tip_message_tv)).getText().toString());
        exit.findViewById(R.id.save_exit).performClick();
        idle();

        assertEquals("", AbSharedUtil.getString(app(), "token"));
        assertEquals("", AbSharedUtil.getString(app(), "YLJJRID"));
        assertEquals("", AbSharedUtil.getString(app(), "cityName"));
        assertTrue(home.isFinishing() && set.isFinishing());
        // Started intents with no component are skipped until an explicit one appears, and that
        // one must be the splash.
        Intent next = nextStarted();
        while (next != null && next.getComponent() == null) next = nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Saves the login first, because the page is opened as a logged-in agent.
     */
    private JumpBearingActivity openSettings() {
        pref("token", "token1001");
        pref("YLJJRID", "1001");
        Bundle extras = new Bundle();
        extras.putInt("index", 10);
        return launch(JumpBearingActivity.class, new Intent(app(), JumpBearingActivity.class).putExtras(extras));
    }

    /** Taps a view as a user would, past the app's guard against double taps. */
    private void tap(JumpBearingActivity activity, int id) throws Exception {
        // lastClickTime is static, so reflection sets it through a null instance. Zero makes the
        // next tap count as the first, with no need to sleep past the 500 ms window.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        View view = root(activity).getView().findViewById(id);
        view.performClick();
        idle();
    }
}
