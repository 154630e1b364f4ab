/*
 * Drives JumpBearingActivity screens under Robolectric. Each test launches the activity with an
 * integer "index" extra plus optional extras, then checks rendered text, toasts, dialogs, started
 * intents and the agent records held by the backend object. Every intent is built by open, and
 * every click goes through tap, which sleeps past the app's click guard, clicks, then calls idle()
 * so the next assertion sees the result. logIn writes the token and YLJJRID preferences that
 * logged-in screens read. The change-phone test routes RxJava's computation scheduler to a
 * TestScheduler so countdown seconds are advanced by hand, and resets the plugins in finally.
 */
package com.zenvomex.agent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;
import com.zenvomex.agent.data.HomeJobListItem;
import com.zenvomex.agent.data.UserInfo;
import com.zenvomex.agent.dialog.AlterPhoneDialog;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.activity.LoginActivity;
import com.zenvomex.agent.ui.fragment.MyPersonDataFragment;
import com.zenvomex.agent.ui.fragment.MyPhoneAlterFragment;
import com.zenvomex.agent.util.AbSharedUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens that nothing in the app opens: each is started through JumpBearingActivity with its
 * index, as JumpBearingActivity.newInstance would.
 */
public class IndexScreensTest extends AppTestBase {

    /**
     * Gson parses these lenient JSON strings (single quotes, unquoted keys) into HomeJobListItem.
     * JOB_A carries a salary range, a comma-separated label list and a recruit count that the
     * collection list renders; JOB_B has zero salaries and no labels.
     */
    private static final String JOB_A = "{jobId:'j1',companyName:'众汇人力',jobType:'普工',salaryFrom:'4000',salaryTo:'6000',"
            + "jobLabel:'五险一金,包吃住',cityName:'苏州',educationName:'初中',recruitCount:'30',logoPath:''}";
    private static final String JOB_B = "{jobId:'j2',companyName:'优聘企业',jobType:'仓管',salaryFrom:'0',salaryTo:'0',"
            + "jobLabel:'',cityName:'昆山',educationName:'高中',recruitCount:'5',logoPath:''}";

    @Test
    public void userCenterSavesAndSendsExpiredTokenToLogin() throws Exception {
        logIn();
        // The whole UserInfo, with its code wrapper and data object, is passed as the serializable
        // extra, and the screen fills its fields from data.
        UserInfo info = new Gson().fromJson("{code:'200',data:{name:'张伟',position:'经纪人',gender:'1',"
                + "mobile:'13800000001',pipelineSchoolName:''}}", UserInfo.class);
        JumpBearingActivity activity = open(1, "serializable", info);
        View view = root(activity).getView();
        // The trailing newline in each expected string anchors the end of the match, so a longer
        // text that merely starts with the name does not pass.
        assertTrue(texts(view).contains("张伟\n"));
        assertTrue(texts(view).contains("经纪人\n"));
        assertTrue(texts(view).contains("13800000001\n"));

        EditText name = (EditText) view.findViewById(R.id.edt_user_name);
        TextView job = (TextView) view.findViewById(R.id.tv_user_job);
        // Validation runs in order: an empty name is rejected before the position is looked at, so
        // the position is cleared only after a name is restored.
        name.setText("");
        tap(view.findViewById(R.id.rl_save));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("王伟");
        job.setText("");
        tap(view.findViewById(R.id.rl_save));
        assertEquals("职位不能为空", ShadowToast.getTextOfLatestToast());
        job.setText("组长");
        tap(view.findViewById(R.id.rl_user_sex));
        // Choosing this option must later reach the backend as gender "2".
        tap(activity.findViewById(R.id.rl_woman));
        assertEquals("女", ((TextView) view.findViewById(R.id.tv_user_sex)).getText().toString());

        tap(view.findViewById(R.id.rl_save));
        // Saving is asynchronous, so the test polls for the success toast before reading the
        // stored agent.
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王伟", backend.agent("13800000001").name);
        assertEquals("2", backend.agent("13800000001").gender);
        assertEquals("组长", backend.agent("13800000001").position);

        // With the tokens expired, the same save fails authentication: the screen finishes, starts
        // LoginActivity and sets the stored token to an empty string.
        backend.expireTokens("13800000001");
        tap(view.findViewById(R.id.rl_save));
        waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", AbSharedUtil.getString(app(), "token"));
    }

    @Test
    public void collectedJobsListNewestFirstAndOpenTheJob() throws Exception {
        // The storage read permission is granted before any screen opens, so the collection
        // screens run with it held.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View empty = root(open(3)).getView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lin_empty_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_user_collection).getVisibility());

        // Each job gets its own detail screen, and the collect toggle's label changes on the first
        // tap.
        for (String job : new String[]{JOB_A, JOB_B}) {
            View details = root(open(2, "serializable", new Gson().fromJson(job, HomeJobListItem.class))).getView();
            TextView collect = (TextView) details.findViewById(R.id.tv_collect);
            assertEquals("收藏", collect.getText().toString());
            tap(collect);
            assertEquals("已收藏", collect.getText().toString());
        }

        // A fresh collection screen is opened rather than reusing the empty one, so its list is
        // loaded after both collections.
        View list = root(open(3)).getView();
        assertEquals(View.GONE, list.findViewById(R.id.lin_empty_view).getVisibility());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_user_collection);
        assertEquals(2, rv.getAdapter().getItemCount());
        String rows = texts(rv);
        // JOB_B (仓管) was collected last and must come before JOB_A (普工). The >= 0 check matters
        // because a missing row gives indexOf -1, which would pass the ordering test on its own.
        assertTrue(rows, rows.indexOf("仓管") < rows.indexOf("普工") && rows.indexOf("仓管") >= 0);
        // Only JOB_A's fields are checked: salaryFrom and salaryTo joined with a dash and a
        // per-month suffix, the first entry of the comma label list as its own text, and the
        // recruit count.
        assertTrue(rows, rows.contains("4000-6000元/月\n") && rows.contains("五险一金\n") && rows.contains("招30人\n"));

        // Position 0 is JOB_B, so the started detail intent carries index 2 and job id j2.
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent next = nextStarted();
        assertEquals(2, next.getIntExtra("index", 0));
        assertEquals("j2", ((HomeJobListItem) next.getSerializableExtra("serializable")).getJobId());
    }

    @Test
    public void changePhoneSendsCodeCountsDownAndSavesTheNewLogin() throws Exception {
        // Every computation-scheduler lookup returns this one TestScheduler, freezing time for the
        // SMS countdown. It is installed before the screen subscribes, and RxJavaPlugins.reset in
        // finally keeps it from reaching other tests.
        final TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        try {
            logIn();
            JumpBearingActivity activity = open(14);
            View view = root(activity).getView();
            assertTrue(texts(view).contains("更换手机号\n"));
            EditText phone = (EditText) view.findViewById(R.id.edt_phone_number);
            final TextView send = (TextView) view.findViewById(R.id.tv_send_sms);

            // A seven-digit number fails the phone check before any code is requested.
            phone.setText("1380000");
            tap(send);
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            phone.setText("13800000006");
            tap(send);
            // triggerActions runs only work already due at clock time zero, so the first tick
            // reads 59S. Polling repeats it until the SMS reply has started the countdown, and
            // each advanced second removes one, giving 58S below.
            waitUntil(() -> {
                clock.triggerActions();
                return send.getText().toString().equals("59S后重试");
            });
            assertFalse(send.isEnabled());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            assertEquals("58S后重试", send.getText().toString());

            // Confirming without a code is rejected before any request.
            tap(view.findViewById(R.id.btn_confirm));
            assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
            ((EditText) view.findViewById(R.id.edt_sm_code)).setText(backend.lastSms("13800000006"));
            // The code is read from what the backend recorded for the new number, so this confirm
            // succeeds.
            tap(view.findViewById(R.id.btn_confirm));
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlterPhoneDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("更换成功", ((TextView) dialog.findViewById(R.id.tip_message_tv)).getText().toString());
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // A successful change replaces the 1001 id and token that logIn stored with the new
            // agent's id 1006 and its backend token.
            assertEquals("1006", AbSharedUtil.getString(app(), "YLJJRID"));
            assertEquals(backend.agent("13800000006").token, AbSharedUtil.getString(app(), "token"));

            // Moving the clock past the full 60 seconds ends the countdown even while the dialog
            // is showing: the button gets its initial label back and is enabled again.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            idle();
            assertEquals("获取验证码", send.getText().toString());
            assertTrue(send.isEnabled());

            // The dialog's exit button both dismisses it and finishes the activity.
            tap(dialog.findViewById(R.id.save_exit));
            assertFalse(dialog.isShowing());
            assertTrue(activity.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void plainPagesOpenWithTheirTextsAndCloseOnBack() throws Exception {
        logIn();
        JumpBearingActivity agreement = open(4);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("服务协议\n\n使用本应用即表示你同意遵守本协议的各项条款。\n"));
        closes(agreement, R.id.rl_back);

        JumpBearingActivity classroom = open(6);
        assertTrue(texts(classroom.getWindow().getDecorView()).contains("经纪人课堂\n敬请期待\n"));
        closes(classroom, R.id.rl_back);

        JumpBearingActivity label = open(11);
        assertTrue(texts(label.getWindow().getDecorView()).contains("添加标签\n"));
        // The label screen is closed with the system back press rather than a view.
        label.onBackPressed();
        assertTrue(label.isFinishing());

        // Extras go to open as key/value pairs. Finishing this screen starts index 15 and passes
        // the same token along.
        JumpBearingActivity idcard = open(23, "from_type", 1, "token", "token1001");
        assertTrue(texts(idcard.getWindow().getDecorView()).contains("绑定结果\n绑定成功\n完成\n"));
        closes(idcard, R.id.tv_finish);
        Intent next = nextStarted();
        assertEquals(15, next.getIntExtra("index", 0));
        assertEquals("token1001", next.getStringExtra("token"));

        JumpBearingActivity bankcard = open(24);
        assertTrue(texts(bankcard.getWindow().getDecorView()).contains("绑定结果\n银行卡绑定成功\n完成\n"));
        closes(bankcard, R.id.fl_close);

        JumpBearingActivity commission = open(7);
        RecyclerView rv = (RecyclerView) commission.findViewById(R.id.recyclerView);
        // The commission list has three adapter items, and the window text shows the title
        // followed by the invite row's title, its action and the next row's title in that order.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(texts(commission.getWindow().getDecorView()).contains("我的佣金\n邀请好友入职领红包\n去完成\n邀请好友入职领红包\n"));
        closes(commission, R.id.rl_back);

        JumpBearingActivity person = open(8);
        assertTrue(texts(person.getWindow().getDecorView()).contains("个人资料\n"));
        // Tapping the phone row swaps the root fragment inside the same activity instead of
        // starting another one.
        tap(person.findViewById(R.id.my_phone_alter));
        Fragment top = root(person);
        assertTrue(top instanceof MyPhoneAlterFragment);
        assertTrue(texts(top.getView()).contains("更换手机号\n"));
        // Back pops the change-phone fragment without finishing, leaving the profile fragment on
        // top.
        person.onBackPressed();
        idle();
        assertFalse(person.isFinishing());
        assertTrue(root(person) instanceof MyPersonDataFragment);
        // The change-phone screen left a hole in the fragment list; the camera result below still
        // reaches the profile.
        ShadowActivity shadow = shadowOf(person);
        // Registered before the avatar tap, so a MediaStore insert made for the camera output is
        // answered by LegacyMediaStore.
        ShadowContentResolver.registerProviderInternal("media", new LegacyMediaStore());
        tap(person.findViewById(R.id.img_user_avatar));
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The camera result carries no data intent. The app goes on from the EXTRA_OUTPUT it chose
        // and starts a UCrop request.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test writes a 7x5 PNG at the crop's output path, so the avatar can only show a
        // 7-pixel-wide bitmap if it was decoded from that file.
        Bitmap picture = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        try (FileOutputStream stream = new FileOutputStream(new File(out.getPath()))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        idle();
        BitmapDrawable avatar = (BitmapDrawable) ((ImageView) person.findViewById(R.id.img_user_avatar)).getDrawable();
        assertEquals(7, avatar.getBitmap().getWidth());

        closes(person, R.id.rl_back);
    }

    /**
     * MediaStore as a device with legacy external storage answers it (the app targets SDK 25): an
     * insert may carry the file path in _data, which Robolectric's own media provider refuses.
     */
    private static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert answers with the incoming URI plus /1 and ignores the values, including
            // any _data path.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Apart from insert, every method answers null or zero rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Stores token1001 for agent 1001, the pair the logged-in screens read.
     */
    private void logIn() {
        pref("token", "token1001");
        pref("YLJJRID", "1001");
    }

    /** Launches JumpBearingActivity with "index" and the given key/value pairs as extras. */
    private JumpBearingActivity open(int index, Object... extras) {
        // extras is read in pairs, with the key at even positions, and an odd length throws
        // ArrayIndexOutOfBoundsException. Integers and Strings use their typed putExtra overloads.
        // Anything else is cast to Serializable, so open(2, "serializable", job) stores a
        // HomeJobListItem, and a non-serializable value throws ClassCastException.
        Intent intent = new Intent(app(), JumpBearingActivity.class).putExtra("index", index);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        return launch(JumpBearingActivity.class, intent);
    }

    /** Clicks as a user would: later than the app's 500 ms double-click guard. */
    private void tap(View view) throws InterruptedException {
        // 550 ms keeps a margin past 500 ms even when two taps run back to back. idle() runs after
        // the click so assertions see the settled screen.
        Thread.sleep(550);
        view.performClick();
        idle();
    }

    /**
     * viewId must exist in the activity's window; otherwise tap calls performClick on null and
     * throws NullPointerException.
     */
    private void closes(Activity activity, int viewId) throws InterruptedException {
        tap(activity.findViewById(viewId));
        assertTrue(activity.isFinishing());
    }
}
