/*
 * Runs the app's start and login flows through the real screens against the test backend. The
 * splash routes on the saved token after three seconds of looper time, opening login or the home
 * screen with its jobs tab and logging one visit. The login tests type a phone number, request a
 * code whose countdown shows it was sent, take the code from backend.lastSms, then tick the
 * agreement and confirm. The confirm leads to home, the ID card step or the server's error
 * message, depending on the agent. The version check at login start is covered too. click() sleeps
 * past the 500 ms double-tap window before each tap.
 */
package com.zenvomex.agent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvomex.agent.data.LoginData;
import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.LoginActivity;
import com.zenvomex.agent.ui.activity.PostIdentityIdActivity;
import com.zenvomex.agent.ui.activity.SplashActivity;
import com.zenvomex.agent.ui.fragment.HomePostFragment;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.down.MyIntentService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and login jobs through the real screens against the backend stand-in: the splash
 * routes by the saved token, and the login screen sends a code and logs in by the agent's state.
 */
public class StartLoginTest extends AppTestBase {

    @Test
    public void splashWithoutTokenOpensLogin() throws Exception {
        Activity splash = launch(SplashActivity.class, null);
        // Advancing the main looper by three seconds runs the splash's delayed routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithTokenOpensJobsTabAndLogsVisit() throws Exception {
        // A saved token and agent ID make the splash treat the user as logged in, and the device
        // ID is sent with the visit log.
        pref("token", "token1001");
        pref("YLJJRID", "1001");
        pref("DIVICEID", "device-1");
        launch(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FragmentActivity home = (FragmentActivity) follow();
        assertEquals(HomeHuiPaiPageActivity.class, home.getClass());
        // The jobs fragment, tagged "home0", is the visible tab, and tabs home1 to home5 are all
        // hidden.
        Fragment jobs = home.getSupportFragmentManager().findFragmentByTag("home0");
        assertTrue(jobs instanceof HomePostFragment);
        assertFalse(jobs.isHidden());
        for (int i = 1; i < 6; i++) {
            assertTrue(home.getSupportFragmentManager().findFragmentByTag("home" + i).isHidden());
        }
        // Exactly one visit log is expected, with type "3" and the saved IDs.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.utmLogs().size() == 1;
            }
        });
        Map<String, String> log = backend.utmLogs().get(0);
        assertEquals("1001", log.get("userId"));
        assertEquals("token1001", log.get("token"));
        assertEquals("device-1", log.get("clientId"));
        assertEquals("3", log.get("type"));
    }

    @Test
    public void sendCodeChecksPhoneThenSendsAndCountsDown() throws Exception {
        LoginActivity login = launchLogin();
        // A five-digit number fails the phone check, so a toast asks for a phone number and no
        // code is sent.
        type(login, R.id.edt_phone_number, "12345");
        click(login, R.id.tv_send_sms);
        assertTrue(ShadowToast.showedToast(login.getString(R.string.please_input_phone_number)));

        sendCode(login, "13800000001");
        assertTrue(ShadowToast.showedToast(login.getString(R.string.has_send_sms)));
        // The backend recorded no code for the rejected number.
        assertNull("the invalid number was not sent", backend.lastSms("12345"));
    }

    @Test
    public void approvedAgentLogsInToHome() throws Exception {
        LoginActivity login = launchLogin();
        logIn(login, "13800000001", sendCode(login, "13800000001"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The token is saved only once the login reply has been handled.
                return !AbSharedUtil.getString(app(), "token").isEmpty();
            }
        });
        assertEquals(backend.agent("13800000001").token, AbSharedUtil.getString(app(), "token"));
        assertEquals("1001", AbSharedUtil.getString(app(), "YLJJRID"));
        assertEquals(HomeHuiPaiPageActivity.class, follow().getClass());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newPhoneGoesToIdCardUpload() throws Exception {
        final LoginActivity login = launchLogin();
        logIn(login, "13900000009", sendCode(login, "13900000009"));
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking does not consume the intent, so follow() can still launch it. The wait
                // ends only on an explicit start.
                next[0] = shadowOf(login).peekNextStartedActivity();
                return next[0] != null && next[0].getComponent() != null;
            }
        });
        assertEquals(PostIdentityIdActivity.class, follow().getClass());
        assertEquals(backend.agent("13900000009").token, next[0].getStringExtra("token"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = launchLogin();
        String code = sendCode(login, "13800000001");
        // Picks a six-digit code that is sure to differ from the one sent.
        logIn(login, "13800000001", code.equals("000000") ? "111111" : "000000");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("验证码错误");
            }
        });
        assertEquals("", AbSharedUtil.getString(app(), "token"));
        // A success code without the agent's data shows the message too.
        login.refreshUserLoginStatus(new Gson().fromJson("{\"code\":\"200\",\"message\":\"登录失败\"}", LoginData.class));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckAtStartOffersANewerVersionOnly() throws Exception {
        // With the backend's default version, the screen toasts that it is up to date and shows no
        // dialog.
        launchLogin();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(ShadowDialog.getLatestDialog());

        // After the server's version is raised, a fresh login screen shows the update dialog.
        backend.setVersionNo("2");
        launchLogin();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本，建议升级到最新版本", ((TextView) update.findViewById(R.id.tip_message_tv)).getText().toString());
        TextView upgrade = (TextView) update.findViewById(R.id.save_exit);
        assertEquals("升级", upgrade.getText().toString());
        // Tapping upgrade closes the dialog and starts MyIntentService.
        upgrade.performClick();
        assertFalse(update.isShowing());
        assertEquals(MyIntentService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    /** Opens the login screen with the permissions it asks for already granted. */
    private LoginActivity launchLogin() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(LoginActivity.class, null);
    }

    /** Types the phone, taps send and waits for the countdown; returns the code the stand-in sent. */
    private String sendCode(final LoginActivity login, String phone) throws Exception {
        type(login, R.id.edt_phone_number, phone);
        click(login, R.id.tv_send_sms);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches a countdown label whose count is in the fifties, meaning the countdown
                // has just started after a successful send.
                return ((TextView) login.findViewById(R.id.tv_send_sms)).getText().toString().matches("5\\dS后重试");
            }
        });
        // Returns null if the backend sent no code to this phone.
        return backend.lastSms(phone);
    }

    /** Enters the code, ticks the agreement and taps login, as a user would. */
    private void logIn(LoginActivity login, String phone, String code) throws Exception {
        // The phone field inserts spaces as it groups digits, so they are removed before comparing
        // with the plain number.
        assertEquals(phone, ((EditText) login.findViewById(R.id.edt_phone_number)).getText().toString().replace(" ", ""));
        type(login, R.id.edt_sm_code, code);
        login.findViewById(R.id.ck_argee).performClick();
        click(login, R.id.btn_confirm);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; the screen ignores taps within 500 ms of the last one (CommonUtils.isFastDoubleClick). */
    private void click(Activity activity, int id) throws Exception {
        // 510 ms lands just past the 500 ms window, so the tap is not dropped as a double tap.
        Thread.sleep(510);
        activity.findViewById(id).performClick();
        idle();
    }
}
