/*
 * Robolectric tests for the profile tab of HomeHuiPaiPageActivity, run against the local backend
 * that AppTestBase provides. Each test opens the tab through openMyTab. That helper seeds the
 * login prefs, launches the home page and returns the fragment tagged home5. The test then changes
 * the seeded agent's data on the backend and checks what the fragment shows or starts, so each
 * backend change must come before the load or tap that reads it. tap clears the app's click
 * timestamp so that successive taps in one test all land, and waitStarted polls for the next
 * JumpBearingActivity launch.
 */
package com.zenvomex.agent;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.ui.activity.DragPhotoActivity;
import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab of the home page: the profile and the membership check behind the wallet row.
 */
public class HomeMyFragmentTest extends AppTestBase {

    @Test
    public void showsTheProfileFromTheServer() throws Exception {
        // Set before the tab opens, so the first profile load already carries it; the iv_sexual
        // check below expects the woman_sex icon for the value 2.
        backend.agent("13800000001").gender = "2";
        final Fragment my = openMyTab();
        // The profile arrives asynchronously, so the test polls until the username is filled
        // rather than relying on a single idle pass.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(my, R.id.tv_username).equals("张伟");
            }
        });
        assertEquals("众汇人力", text(my, R.id.company_name_tv));
        assertEquals("86", text(my, R.id.grade_tv));
        assertEquals("5", text(my, R.id.entry_num));
        ImageView gender = (ImageView) my.getView().findViewById(R.id.iv_sexual);
        // getCreatedFromResId tells which drawable resource the ImageView was given.
        assertEquals(R.mipmap.woman_sex, shadowOf(gender.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void walletRowFollowsTheMembershipCheck() throws Exception {
        Fragment my = openMyTab();

        tap(my, R.id.my_wallet_item);
        // With the seeded membership flag, the wallet tap starts JumpBearingActivity with index 18
        // and the fetched UserMoneyModel, whose balance must match the seeded 1280.50.
        Intent wallet = waitStarted();
        assertEquals(18, wallet.getIntExtra("index", 0));
        assertEquals("1280.50", ((UserMoneyModel) wallet.getSerializableExtra("user_money_model")).getData().getBalance());

        // Changing the flag on the backend between taps shows the check is fetched again on each
        // tap: the same row now starts the page with index 20, from_type 3 and the agent's phone.
        backend.agent("13800000001").flag = "2";
        tap(my, R.id.my_wallet_item);
        Intent check = waitStarted();
        assertEquals(20, check.getIntExtra("index", 0));
        assertEquals(3, check.getIntExtra("from_type", 0));
        assertEquals("13800000001", check.getStringExtra("phone_num"));

        // With the tokens expired the tap only toasts; once the toast is seen, no activity may
        // have been started.
        backend.expireTokens("13800000001");
        tap(my, R.id.my_wallet_item);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录已失效".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, nextStarted());
    }

    @Test
    public void servicePhoneCallsWithASimAndToastsWithout() throws Exception {
        Fragment my = openMyTab();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        tap(my, R.id.my_tell);
        assertEquals("未检测到SIM卡，无法拨打电话", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Drains the queue so that nothing from the first tap is still pending when the SIM
        // becomes ready.
        idle();
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        // The call permission is granted before the tap, so clicking call_phone in the dialog ends
        // in an ACTION_CALL intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(my, R.id.my_tell);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("400-1234-567"));
        dialog.findViewById(R.id.call_phone).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialog shows the number with dashes, while the dialed URI carries digits only.
        assertEquals("tel:4001234567", call.getDataString());
    }

    @Test
    public void avatarOpensTheViewerWhichATapCloses() throws Exception {
        final Fragment my = openMyTab();
        // Waits for the profile, so the avatar URL is known before the head is tapped.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(my, R.id.tv_username).length() > 0;
            }
        });
        tap(my, R.id.fl_head);
        Intent photo = nextStarted();
        assertEquals(DragPhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The avatar URL is the backend's address plus img/0.png, passed as a one-item list under
        // IMGURL.
        assertEquals(Arrays.asList(backend.url() + "img/0.png"), photo.getStringArrayListExtra("IMGURL"));
        // The viewer is launched by hand from the captured intent; one click on the photo finishes
        // it.
        DragPhotoActivity viewer = launch(DragPhotoActivity.class, photo);
        viewer.findViewById(R.id.img_photo).performClick();
        assertTrue(viewer.isFinishing());
    }

    private Fragment openMyTab() {
        pref("token", "token1001");
        pref("YLJJRID", "1001");
        HomeHuiPaiPageActivity home = launch(HomeHuiPaiPageActivity.class, null);
        home.findViewById(R.id.tv_tab_my).performClick();
        idle();
        return home.getSupportFragmentManager().findFragmentByTag("home5");
    }

    /** Taps a view as a user would, past the app's guard against double taps. */
    private void tap(Fragment fragment, int id) throws Exception {
        // lastClickTime is a static field of CommonUtils, since setLong is given a null target.
        // Zeroing it makes the next click count as one after a long pause, so back-to-back taps
        // are not dropped.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        fragment.getView().findViewById(id).performClick();
    }

    private Intent waitStarted() throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // nextStarted consumes each intent it returns. Launches of other activities are
                // therefore skipped while polling, and only a JumpBearingActivity intent ends the
                // wait.
                started[0] = nextStarted();
                return started[0] != null && started[0].getComponent().getClassName().equals(JumpBearingActivity.class.getName());
            }
        });
        return started[0];
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
