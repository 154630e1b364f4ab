/*
 * Drives the home screen and the address book under Robolectric. Each test logs in by writing
 * token and agent-id preferences, launches a screen and waits for the backend's replies. Helpers
 * switch home tabs by clicking and checking that the tagged fragment is visible, wait for lists to
 * reach a row count with their spinners gone, and fake taps, drags and long presses with timed
 * MotionEvents. Assertions read screen text through texts, so they depend on the exact order and
 * content of the backend's seed data.
 */
package com.zenvomex.agent;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.fragment.AgentclassRoomFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's member dashboard, address book, to-do and return-visit lists, the long-press
 * dialog, the to-do tab's unread badge and the label tab, against the stand-in's seed (agent 13800000001).
 */
public class HomeMembersTodosTest extends AppTestBase {

    @Test
    public void dashboardShowsTheMemberCounts() throws Exception {
        HomeHuiPaiPageActivity home = home();
        final View view = tab(home, R.id.tv_tab_member, "home1").getView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits on the total because replies arrive off the main thread; once it reads 12,
                // the other counts are checked as loaded.
                return text(view, R.id.tv_member_number).equals("12");
            }
        });
        // The ids and counts are matched by index: tv_interview_number must read 8, and so on
        // along both arrays.
        int[] ids = {R.id.tv_interview_number, R.id.tv_pre_arrival_number, R.id.tv_incumbency_number,
                R.id.tv_waite_enternum, R.id.tv_newnum, R.id.tv_waitenum, R.id.tv_enternum, R.id.tv_vaultnum};
        String[] counts = {"8", "6", "4", "3", "5", "2", "4", "1"};
        for (int i = 0; i < ids.length; i++) assertEquals(counts[i], text(view, ids[i]));
        int[] items = {R.id.item_allresume, R.id.item_nosuitablejob, R.id.item_noleave, R.id.item_nofindjob, R.id.item_ready_leave};
        String[] itemCounts = {"12", "2", "3", "1", "2"};
        // Each item row ends with its count as its last text, so endsWith checks the number
        // without the label.
        for (int i = 0; i < items.length; i++) assertTrue(texts(view.findViewById(items[i])).endsWith(itemCounts[i] + "\n"));
    }

    @Test
    public void addressBookShowsLettersSearchesAndCalls() throws Exception {
        JumpBearingActivity book = addressBook();
        final View view = root(book).getView();
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_mail_list);
        waitForMembers(list);
        // Rows come grouped under letter headers, and each member shows a name and then a phone
        // number.
        assertTrue(texts(list).startsWith("A\n安静\n13900000001\nB\n白云\n13900000002\nC\n陈晨\n"));

        EditText search = (EditText) view.findViewById(R.id.edt_search_member);
        // The test only idles here and does not wait on the backend, so the search must filter
        // rows already loaded.
        search.setText("王");
        idle();
        assertEquals("W\n王芳\n13900000010\n", texts(list));
        search.setText("");
        idle();
        assertEquals(12, list.getAdapter().getItemCount());

        // Child 1 is 白云's row, as the expected tel:13900000002 shows; the letter headers sit
        // inside rows rather than being children of their own.
        list.getChildAt(1).findViewById(R.id.rl_member).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(book).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Both the grant and its callback are done by hand: granting lets later permission checks
        // pass, and the call delivers the result the activity waits for.
        book.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // Other activities may have been started before the call, so the loop below skips their
        // intents.
        Intent call = nextStarted();
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) call = nextStarted();
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void letterBarScrollsToTheLettersFirstMember() throws Exception {
        View view = root(addressBook()).getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_mail_list);
        waitForMembers(list);
        View bar = view.findViewById(R.id.side_letter_bar);
        TextView overlay = (TextView) view.findViewById(R.id.tv_letter_overlay);
        // 7.5/26 of the height is the middle of the eighth band, so small rounding in the bar's
        // index maths stays on H.
        float y = bar.getHeight() * 7.5f / 26; // "H", the 8th of the bar's 26 letters
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("H", overlay.getText().toString());
        // scrollToPosition brings a row below the shown ones in at the bottom of the list.
        assertTrue(texts(list).endsWith("H\n黄河\n13900000007\n"));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void emptyAddressBookShowsTheEmptyView() throws Exception {
        // Empties the backend's member list before the screen loads, so the first reply has no
        // rows.
        backend.clearMembers();
        final View view = root(addressBook()).getView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.findViewById(R.id.lin_empty_view).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, view.findViewById(R.id.rv_mail_list).getVisibility());
        // No toast shows that the empty reply is not treated as an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void todoListPagesAndSearches() throws Exception {
        HomeHuiPaiPageActivity home;
        View view;
        // The stand-in's replies are held back until the first look, which shows the welcome row.
        synchronized (backend) {
            home = home();
            view = tab(home, R.id.tv_tab_agency, "home2").getView();
            assertEquals("欢迎加入\n点击这里开始使用班马经纪人APP\n", texts(view.findViewById(R.id.rv_agency)));
        }
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_agency);
        final TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Page one holds 20 rows; scrolling to the last row and pulling up loads the next page,
        // bringing the total to 25.
        settle(refresh, list, 20);
        assertTrue(texts(list).startsWith("安静\n男\n20岁\n"));

        list.scrollToPosition(19);
        // 100 ms of looper time lets the scroll settle before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(refresh);
        settle(refresh, list, 25);

        // With the box still empty, the search must only show the prompt toast.
        clickLater(view.findViewById(R.id.lin_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.edt_search)).setText("白云");
        clickLater(view.findViewById(R.id.lin_search));
        settle(refresh, list, 2);
        // The dates go through day(), so the expected MM-dd text follows the machine's default
        // time zone rather than a fixed one.
        assertEquals("白云\n女\n21岁\n" + day(1717196400000L) + "\n已到店\n1\n白云\n女\n33岁\n" + day(1717153200000L) + "\n简历待沟通\n1\n", texts(list));
        ((EditText) view.findViewById(R.id.edt_search)).setText("");
        idle();
        // Clearing the box brings back all 25 loaded rows without waiting on the backend.
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void failedRefreshShowsOnlyTheWelcomeRow() throws Exception {
        HomeHuiPaiPageActivity home = home();
        View view = tab(home, R.id.tv_tab_agency, "home2").getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_agency);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout);
        settle(refresh, list, 20);
        // Expired tokens make the next load fail; switching to another tab and back starts that
        // load.
        backend.expireTokens("13800000001");
        tab(home, R.id.tv_tab_member, "home1");
        tab(home, R.id.tv_tab_agency, "home2");
        // A count of 1 means the 20 loaded rows were dropped and only the welcome row remains.
        settle(refresh, list, 1);
        assertEquals("欢迎加入\n点击这里开始使用班马经纪人APP\n", texts(list));
    }

    @Test
    public void returnVisitListShowsItsRows() throws Exception {
        HomeHuiPaiPageActivity home = home();
        View view = tab(home, R.id.tv_tab_visit, "home3").getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_agency);
        settle((TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout), list, 6);
        assertTrue(texts(list).startsWith("白云\n女\n25岁\n" + day(1717110000000L) + "\n回访：待面试\n1\n陈晨\n男\n26岁\n"
                + day(1717106400000L) + "\n回访：已到店\n2\n"));
    }

    @Test
    public void longPressOpensOnlyTheDialogWhichCopiesThePhone() throws Exception {
        HomeHuiPaiPageActivity home = home();
        // Each case holds the tab id as a string, the tab's fragment tag and the phone number of
        // its first row.
        String[][] cases = {{"" + R.id.tv_tab_agency, "home2", "13900000001"}, {"" + R.id.tv_tab_visit, "home3", "13900000002"}};
        for (String[] c : cases) {
            View view = tab(home, Integer.parseInt(c[0]), c[1]).getView();
            RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_agency);
            // A count of 0 only waits for more than the welcome row, since the exact count does
            // not matter here.
            settle((TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout), list, 0);
            longPress(list.getChildAt(0));
            // The long press must not also start the activity that a tap on the row opens.
            assertNull(nextStarted());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            clickLater(dialog.findViewById(R.id.btn_copy_phone));
            assertFalse(dialog.isShowing());
            ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(c[2], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void unreadBadgeReloadsWhenATodoListRefreshes() throws Exception {
        HomeHuiPaiPageActivity home = home();
        final TextView badge = (TextView) home.findViewById(R.id.tv_unread);
        View view = tab(home, R.id.tv_tab_agency, "home2").getView();
        settle((TwinklingRefreshLayout) view.findViewById(R.id.refreshLayout), (RecyclerView) view.findViewById(R.id.rv_agency), 20);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("20");
            }
        });
        // Replies to the loads the lists started at launch are let in before the badge is cleared.
        Thread.sleep(500);
        idle();
        // Clearing the badge by hand lets the second wait prove that a fresh load set it again.
        badge.setText("");
        badge.setVisibility(View.GONE);
        // Leaving the to-do tab and returning to it refreshes the list, which must reload the
        // badge.
        tab(home, R.id.tv_tab_member, "home1");
        tab(home, R.id.tv_tab_agency, "home2");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("20");
            }
        });
    }

    @Test
    public void labelGridEndsInTheAddTileWhichOpensTheClassroom() throws Exception {
        RecyclerView grid = (RecyclerView) tab(home(), R.id.tv_tab_label, "home4").getView().findViewById(R.id.rv_custom);
        StringBuilder labels = new StringBuilder();
        // The grid shows 15 label tiles before the add tile, so the add tile is child 15.
        for (int i = 0; i < 15; i++) labels.append("标签\n");
        assertEquals(labels + "+ 添加\n", texts(grid));
        grid.getChildAt(15).findViewById(R.id.lin_foot_view).performClick();
        idle();
        JumpBearingActivity classroom = (JumpBearingActivity) follow();
        // Index 6 selects the classroom screen inside JumpBearingActivity.
        assertEquals(6, classroom.getIntent().getIntExtra("index", 0));
        assertTrue(root(classroom) instanceof AgentclassRoomFragment);
    }

    private void login() {
        // The credentials must be saved before launch, and token1001 with agent 1001 must match
        // what the backend accepts.
        pref("token", "token1001");
        pref("YLJJRID", "1001");
    }

    private HomeHuiPaiPageActivity home() {
        login();
        return launch(HomeHuiPaiPageActivity.class, null);
    }

    /** Opens the address book (JumpBearingActivity index 12) as the logged-in agent. */
    private JumpBearingActivity addressBook() {
        login();
        return launch(JumpBearingActivity.class, new Intent(app(), JumpBearingActivity.class).putExtra("index", 12));
    }

    /** Waits for the seed's 12 members to reach the address book. */
    private void waitForMembers(final RecyclerView list) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 12;
            }
        });
    }

    /** Taps a home tab and returns its fragment. */
    private Fragment tab(HomeHuiPaiPageActivity home, int tabId, String tag) {
        home.findViewById(tabId).performClick();
        idle();
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A hidden fragment means the click did not switch tabs, so the test fails here rather
        // than at a later assertion.
        assertFalse(fragment.isHidden());
        return fragment;
    }

    private static String day(long time) {
        // Formats in the JVM's default time zone, so the expected day moves with the machine's
        // zone.
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the list's spinners are gone and, unless rows is 0, it holds that many rows. */
    private void settle(final TwinklingRefreshLayout refresh, final RecyclerView list, final int rows) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any visible child other than the list is a header or footer spinner that is
                // still running.
                for (int i = 0; i < refresh.getChildCount(); i++) {
                    if (refresh.getChildAt(i) != list && refresh.getChildAt(i).getVisibility() == View.VISIBLE) return false;
                }
                return rows == 0 ? list.getAdapter().getItemCount() > 1 : list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** Clicks once the app's double-tap guard (500 ms) has passed. */
    private void clickLater(View view) throws Exception {
        // The guard counts real time, so the test sleeps 600 ms instead of advancing the looper.
        Thread.sleep(600);
        view.performClick();
        idle();
    }

    /** Drags up across the refresh layout, as a finger pulling past the list's end. */
    private void pullUp(ViewGroup layout) {
        float density = layout.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves in two steps, 30dp and then 100dp up, so the finger ends 100dp above where it
        // touched down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 30 * density, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 100 * density, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 100 * density, 0));
        idle();
    }

    /** Presses a row for longer than the long-press timeout, then lifts the finger. */
    private void longPress(View row) throws Exception {
        // Sleeps first so the guard against quick repeated touches from earlier taps has passed.
        Thread.sleep(600);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // One second of looper time passes the long-press timeout, so the long click fires before
        // the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event takes the current uptime, so the gesture spans the whole wait.
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }
}
