/*
 * Walks a new agent through sign-up on the real screens against the test backend, then checks the
 * backend's agent record and the screen each later login opens. Screens run in order: login, ID
 * card upload, avatar upload, profile, then the audit page. Each step consumes the started intent
 * with awaitStarted or open before launching the next screen. pick() stands in for the media
 * picker by delivering a file result to the activity, then waits for the upload's progress dialog
 * to close. click() sleeps past the double-tap window before each tap. Other tests cover a
 * sent-back agent re-certifying and an expired token on the upload screens.
 */
package com.zenvomex.agent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wq.photo.MediaChoseActivity;
import com.zenvomex.agent.data.AgentInfo;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.activity.LoginActivity;
import com.zenvomex.agent.ui.activity.PostHeadPortraitActivity;
import com.zenvomex.agent.ui.activity.PostIdentityIdActivity;
import com.zenvomex.agent.util.AbSharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new agent's sign-up through the real screens against the backend stand-in: ID card sides,
 * avatar, profile and the audit status page, plus the sent-back agent and an expired token.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpAuditTest extends AppTestBase {

    /**
     * At the start of each test the backend has no agent for this number, so logging in with it
     * begins sign-up.
     */
    private static final String NEW_PHONE = "13900000021";

    @Test
    public void idCardStepUploadsBothSidesThenOpensAvatarStep() throws Exception {
        login(NEW_PHONE);
        Activity idCard = open(PostIdentityIdActivity.class);
        File image = image("card.png");

        // With only the front side uploaded, tapping next is refused with a toast and starts no
        // screen.
        pick(idCard, idCard.findViewById(R.id.rl_front), image);
        click(idCard.findViewById(R.id.tv_next));
        assertEquals("请上传身份证", ShadowToast.getTextOfLatestToast());

        pick(idCard, idCard.findViewById(R.id.rl_reverse), image);
        click(idCard.findViewById(R.id.tv_next));
        // The avatar step receives the agent's token, and the backend has marked the ID step done
        // with imgFlag "1".
        Intent avatar = awaitStarted(PostHeadPortraitActivity.class);
        Backend.Agent agent = backend.agent(NEW_PHONE);
        assertEquals(agent.token, avatar.getStringExtra("token"));
        assertEquals("1", agent.imgFlag);
        // Both sides were stored as separate uploads under the backend's image path.
        assertTrue(agent.idCardFront.startsWith(backend.url() + "img/"));
        assertTrue(agent.idCardSide.startsWith(backend.url() + "img/"));
        assertNotEquals(agent.idCardFront, agent.idCardSide);

        // The next login no longer asks for the ID card.
        login(NEW_PHONE);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the success toast no screen has been started, so login does not route this agent
        // back to the ID step.
        assertNull(nextStarted());
    }

    @Test
    public void avatarAndProfileStepsEndOnWaitingPage() throws Exception {
        login(NEW_PHONE);
        // Consumes the ID-step intent started by login, so later awaitStarted calls see only newer
        // starts.
        awaitStarted(PostIdentityIdActivity.class);
        final Backend.Agent agent = backend.agent(NEW_PHONE);
        agent.imgFlag = "1"; // the ID card step, tested above, is done
        Activity avatar = launch(PostHeadPortraitActivity.class,
                new Intent(app(), PostHeadPortraitActivity.class).putExtra("token", agent.token));
        pick(avatar, avatar.findViewById(R.id.fl_post_img), image("me.png"));
        // Waits until the backend holds a staff image and the upload dialog has closed.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !agent.staffImg.isEmpty() && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Tapping next starts the profile screen, which open() then launches with that intent.
        click(avatar.findViewById(R.id.tv_next));

        FragmentActivity profile = (FragmentActivity) open(JumpBearingActivity.class);
        final TextView name = (TextView) profile.findViewById(R.id.tv_user_name);
        // The name field fills only once the profile reply arrives.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        assertEquals("新用户", name.getText().toString());
        // The ID number shown is the one the backend holds for the agent.
        assertEquals(agent.idCardValue, ((TextView) profile.findViewById(R.id.tv_user_id)).getText().toString());

        // A new avatar picked here replaces the one saved on the avatar step.
        final String firstImg = agent.staffImg;
        pick(profile, profile.findViewById(R.id.img_user_avatar), image("me2.png"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !agent.staffImg.equals(firstImg) && !ShadowDialog.getLatestDialog().isShowing();
            }
        });

        EditText nick = (EditText) profile.findViewById(R.id.edt_nike_name);
        // A Latin nickname is refused with a toast on submit.
        nick.setText("Tom");
        click(profile.findViewById(R.id.btn_sumbit));
        assertEquals("请输入中文昵称", ShadowToast.getTextOfLatestToast());
        // The field keeps at most eight characters, so the ninth is not added.
        nick.setText("一二三四五六七八");
        nick.append("九");
        assertEquals("一二三四五六七八", nick.getText().toString());
        // A valid submit starts the audit status page.
        click(profile.findViewById(R.id.btn_sumbit));

        Activity waiting = open(JumpBearingActivity.class);
        // After submitting, the backend has the agent at status "3" with the new nickname.
        assertEquals("3", agent.statusNo);
        assertEquals("一二三四五六七八", agent.nickName);
        // While waiting, the page shows the status text and hides the re-certify button.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_re_certification).getVisibility());

        // The next login goes straight to the waiting page.
        login(NEW_PHONE);
        Intent next = awaitStarted(JumpBearingActivity.class);
        // The waiting page is reached through JumpBearingActivity with index 16, and its AgentInfo
        // extra carries code "1".
        assertEquals(16, next.getIntExtra("index", 0));
        assertEquals("1", ((AgentInfo) next.getSerializableExtra("formIndex")).getCode());
    }

    @Test
    public void sentBackAgentSeesReasonAndRecertifies() throws Exception {
        // The backend holds agent 13800000002 as sent back with a failure reason.
        login("13800000002");
        Activity failure = open(JumpBearingActivity.class);
        // Collects text from the whole window, so the test checks what is shown, not a single
        // view.
        String shown = texts(failure.getWindow().getDecorView());
        assertTrue(shown, shown.contains("审核失败，请重新提交审核"));
        assertTrue(shown, shown.contains(backend.agent("13800000002").auditingFailReason));
        assertFalse(shown, shown.contains("资料审核中，请耐心等待"));

        // Re-certifying starts the ID card step with the same agent's token.
        click(failure.findViewById(R.id.btn_re_certification));
        Intent idCard = awaitStarted(PostIdentityIdActivity.class);
        assertEquals(backend.agent("13800000002").token, idCard.getStringExtra("token"));
    }

    @Test
    public void unknownTokenOnUploadScreensReturnsToLogin() throws Exception {
        // token1003 is expired on the backend, so both upload screens get the expiry reply.
        backend.expireTokens("13800000003");
        File image = image("card.png");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);

        // Built through a controller so the screen can be paused, stopped and destroyed before the
        // avatar part runs.
        ActivityController<PostIdentityIdActivity> idCard = Robolectric.buildActivity(PostIdentityIdActivity.class,
                new Intent(app(), PostIdentityIdActivity.class).putExtra("token", "token1003")).setup();
        // Saves the login the expiry will clear, so assertBackAtLogin can see it emptied.
        signedIn();
        pick(idCard.get(), idCard.get().findViewById(R.id.rl_front), image);
        pick(idCard.get(), idCard.get().findViewById(R.id.rl_reverse), image);
        // The next tap sends the ID card request with the expired token.
        click(idCard.get().findViewById(R.id.tv_next));
        assertBackAtLogin();
        idCard.pause().stop().destroy();

        Activity avatar = launch(PostHeadPortraitActivity.class,
                new Intent(app(), PostHeadPortraitActivity.class).putExtra("token", "token1003"));
        signedIn();
        // On the avatar screen, the upload itself meets the expiry.
        pick(avatar, avatar.findViewById(R.id.fl_post_img), image);
        assertBackAtLogin();
    }

    private void signedIn() {
        pref("token", "token1003");
        pref("YLJJRID", "1003");
    }

    /** The expiry event arrives on the request's thread, which opens login, then clears the prefs. */
    private void assertBackAtLogin() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both prefs must be empty; they are cleared after login is opened, so this wait
                // also covers the start of login.
                return AbSharedUtil.getString(app(), "token").isEmpty() && AbSharedUtil.getString(app(), "YLJJRID").isEmpty();
            }
        });
        // The expiry opens login with index 100000 in its extras.
        assertEquals(100000, awaitStarted(LoginActivity.class).getIntExtra("index", 0));
    }

    /** Logs in on the real login screen with the code the stand-in sent. */
    private void login(String phone) throws Exception {
        // Granted up front, so the login screen proceeds without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText(phone);
        click(login.findViewById(R.id.tv_send_sms));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The countdown label appears only after the code request succeeds, and by then
                // lastSms holds the code.
                return ((TextView) login.findViewById(R.id.tv_send_sms)).getText().toString().endsWith("S后重试");
            }
        });
        ((EditText) login.findViewById(R.id.edt_sm_code)).setText(backend.lastSms(phone));
        // The agreement box is ticked before confirming, as login requires.
        login.findViewById(R.id.ck_argee).performClick();
        click(login.findViewById(R.id.btn_confirm));
    }

    /** Taps the view; screens ignore taps within 500 ms of the last one (CommonUtils.isFastDoubleClick). */
    private void click(View view) throws Exception {
        // 510 ms lands just past the 500 ms window, so every tap through this helper is accepted.
        Thread.sleep(510);
        view.performClick();
        idle();
    }

    /** A small PNG in the app's files dir, as the picker would hand back. */
    private File image(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888);
        // PNG is lossless, so the quality argument of 100 does not change the output. The image
        // size and fill colour only need to produce a valid file.
        bitmap.eraseColor(Color.rgb(0, 174, 102));
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the view that opens the picker (camera permission granted), then hands the picker's
     * result back to the activity as the system would, and waits for the upload's reply.
     */
    private void pick(Activity activity, View button, File image) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(button);
        Intent picker = awaitStarted(MediaChoseActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        // The result carries the chosen paths under "data" as a string list.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The upload's progress dialog closing marks the reply as handled.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Waits for the next started activity and checks it is cls. */
    private Intent awaitStarted(Class<?> cls) throws Exception {
        // A one-slot array lets the anonymous Callable hand the intent it found back to this
        // method.
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes the next started intent, so an earlier start that has not been
                // consumed would fail the class check.
                next[0] = nextStarted();
                return next[0] != null;
            }
        });
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Consumes the started intent and launches the activity with it, so the screen gets the same
     * extras the app sent.
     */
    private Activity open(Class<? extends Activity> cls) throws Exception {
        return launch(cls, awaitStarted(cls));
    }
}
