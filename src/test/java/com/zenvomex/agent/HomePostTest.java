/*
 * Robolectric tests for the jobs tab of HomeHuiPaiPageActivity (fragment home0) and the job search
 * page it opens, run against a local backend seeded with 30 positions for agent 1001. home() logs
 * in and waits for the first page of 20 rows, and search() goes on from there to a title search.
 * Rows are read by binding a fresh view holder for each position, so rows off screen can be
 * checked, and pullUp triggers load-more with a synthetic 200 px drag. Tests that stop the backend
 * start a new one at a new address and must point the agent.api system property at it before the
 * app retries.
 */
package com.zenvomex.agent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.ui.activity.CityPickerActivity;
import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.fragment.PostSearchFragment;
import com.zenvomex.agent.ui.fragment.WebPublicFragment;
import com.zenvomex.agent.util.AbSharedUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs tab of the home page (HomePostFragment) and the job search (PostSearchFragment),
 * logged in as seed agent 13800000001, against the stand-in's 30 seeded positions.
 */
public class HomePostTest extends AppTestBase {

    @Test
    public void listShowsFirstPageThenNextOnLoadMore() throws Exception {
        View home = home();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView_post);
        // The count label shows the total of 30 even though only the first 20 rows are loaded.
        assertEquals("30", text(home, R.id.post_number_tv));
        String first = row(list, 0);
        // texts ends each text with a newline, as the label check in the next test shows. A title
        // followed by a newline therefore matches the whole title and not the start of a longer
        // one.
        assertTrue(first, first.contains("普工\n") && first.contains("男女不限") && first.contains("3000-4000")
                && first.contains("北京朝阳") && first.contains("发布机构:渠道A"));
        // Row 19 is the last of the first page; scrolling there makes the pull-up start from the
        // bottom of the list.
        list.scrollToPosition(19);
        idle();
        pullUp(home.findViewById(R.id.refresh_layout_post));
        // The second page brings the remaining 10 positions, making 30.
        waitForRows(list, 30);
        String last = row(list, 29);
        assertTrue(last, last.contains("质检员") && last.contains("女") && last.contains("18～45岁") && last.contains("上海浦东"));
    }

    @Test
    public void labelNarrowsList() throws Exception {
        View home = home();
        RecyclerView labels = (RecyclerView) home.findViewById(R.id.recyclerView_type);
        assertEquals("有佣金\n满天薪\n", texts(labels));
        // Clicking the second label narrows the list to its 8 positions, each showing the img_xin
        // badge, and the count label follows.
        labels.getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView_post);
        waitForRows(list, 8);
        assertEquals("8", text(home, R.id.post_number_tv));
        for (int i = 0; i < 8; i++) {
            assertEquals(View.VISIBLE, holder(list, i).findViewById(R.id.img_xin).getVisibility());
        }
    }

    @Test
    public void sortReordersList() throws Exception {
        View home = home();
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView_post);
        // The sort button opens the ll_content_list_view panel with four options.
        home.findViewById(R.id.ll_sort).performClick();
        idle();
        ListView sorts = (ListView) home.findViewById(R.id.lv_right);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_content_list_view).getVisibility());
        assertEquals(4, sorts.getAdapter().getCount());
        // Picks option 1 by position and id; the adapter's own view for it is passed as the
        // clicked row.
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        // The reordered reply arrives asynchronously, so the test waits until the top row carries
        // the ￥1000 commission.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, 0).contains("￥1000");
            }
        });
        assertEquals("佣金最高", text(home, R.id.tv_sort));
        // Picking an option closes the panel and shows the option's name on the sort button.
        assertEquals(View.GONE, home.findViewById(R.id.ll_content_list_view).getVisibility());
        assertTrue(row(list, 0).contains("快递员"));
    }

    @Test
    public void pickedCityFiltersListAndIsKept() throws Exception {
        View home = home();
        HomeHuiPaiPageActivity activity = (HomeHuiPaiPageActivity) home.getContext();
        tap(home.findViewById(R.id.tv_city));
        // The picker is started for a result. Robolectric does not run it on its own, so the test
        // launches it from the captured intent and later hands its result back with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = launch(CityPickerActivity.class, request.intent);
        ListView cities = (ListView) picker.findViewById(R.id.lv_city);
        assertEquals("北京市", cities.getAdapter().getItem(1));
        // Clicking position 1, the 北京市 entry, finishes the picker with its result set.
        cities.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // Forwarding the picker's result code and intent is what delivers the chosen city to the
        // home page.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView_post);
        waitForRows(list, 8);
        for (int i = 0; i < 8; i++) {
            assertTrue(row(list, i).contains("北京朝阳"));
        }
        assertEquals("北京市", text(home, R.id.tv_city));
        // The choice is also written to shared preferences under cityName, which is how it is
        // kept.
        assertEquals("北京市", AbSharedUtil.getString(app(), "cityName"));
    }

    @Test
    public void searchFindsJobsAndCompanies() throws Exception {
        View home = home();
        tap(home.findViewById(R.id.et_search));
        FragmentActivity page = (FragmentActivity) follow();
        // The search box opens a separate page whose intent carries index 17 and whose root
        // fragment is PostSearchFragment.
        assertEquals(17, page.getIntent().getIntExtra("index", 0));
        View search = root(page).getView();
        assertTrue(root(page) instanceof PostSearchFragment);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        ((TextView) search.findViewById(R.id.et_search)).setText("骑手");
        // Typing fills the sear_post suggestion with the text; clicking post_lin then searches by
        // job title and yields 3 matching rows.
        assertEquals("骑手", text(search, R.id.sear_post));
        search.findViewById(R.id.post_lin).performClick();
        waitForRows(list, 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(row(list, i).contains("外卖骑手"));
        }
        ((TextView) search.findViewById(R.id.et_search)).setText("富达");
        // The sear_company suggestion searches by company. That company's five positions have
        // different titles, so each title is checked in the joined text of all rows.
        assertEquals("富达", text(search, R.id.sear_company));
        search.findViewById(R.id.company_lin).performClick();
        waitForRows(list, 5);
        String all = "";
        for (int i = 0; i < 5; i++) {
            all += row(list, i);
        }
        for (String title : new String[]{"普工", "电子厂操作工", "客服专员", "餐厅服务员", "快递员"}) {
            assertTrue(all, all.contains(title + "\n"));
        }
        // After a company search, the job-title suggestion row is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.post_lin).getVisibility());
    }

    @Test
    public void newSearchReplacesListAndRetryClearsNoNetworkPanel() throws Exception {
        View home = home();
        tap(home.findViewById(R.id.et_search));
        View search = root((FragmentActivity) follow()).getView();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        TextView box = (TextView) search.findViewById(R.id.et_search);
        box.setText("骑手");
        search.findViewById(R.id.post_lin).performClick();
        waitForRows(list, 3);
        // Scrolling to the last of the 3 rows lets the pull-up ask for the next page.
        list.scrollToPosition(2);
        idle();
        final ViewGroup refresh = (ViewGroup) search.findViewById(R.id.refresh_layout);
        pullUp(refresh);
        // the load-more footer, the last child, goes once the offset-1 reply is in
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refresh.getChildAt(refresh.getChildCount() - 1).getVisibility() == View.GONE;
            }
        });
        box.setText("保安");
        search.findViewById(R.id.post_lin).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(list, 0).contains("保安\n");
            }
        });
        // A new title search replaces the rows instead of adding to those from the load-more, so
        // the list holds exactly 3 rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // With the backend down, a search from the keyboard's search action empties the list and
        // shows net_lin.
        backend.stop();
        box.setText("司机");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.net_lin).getVisibility());
        // Backend.start gives a new address, so agent.api is updated before the retry.
        backend = Backend.start();
        System.setProperty("agent.api", backend.url());
        search.findViewById(R.id.try_load).performClick();
        waitForRows(list, 3);
        // The retry fills 3 rows again and hides the no-network panel.
        assertEquals(View.GONE, search.findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void loadMoreAfterAFailedOneAsksForTheSamePage() throws Exception {
        View home = home();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView_post);
        // Row 19 is the last of the first page; after the failed load-more, the next pull-up must
        // still fetch page two.
        failLoadMore(home, list, 19, R.id.refresh_layout_post);
        pullUp(home.findViewById(R.id.refresh_layout_post));
        // Exactly 30 rows means the retried page came in once, with none skipped or repeated.
        waitForRows(list, 30);
    }

    @Test
    public void sortPanelOpenedDuringARefreshLeavesItsReplyReplacingTheList() throws Exception {
        View home = home();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView_post);
        // the stand-in holds the label's reply back until the panel is open
        synchronized (backend) {
            ((RecyclerView) home.findViewById(R.id.recyclerView_type)).getChildAt(1).performClick();
            // The label click and the sort click both happen while the test holds the backend's
            // monitor.
            idle();
            home.findViewById(R.id.ll_sort).performClick();
            idle();
        }
        // Once the monitor is released the held reply arrives, and 8 rows shows that it replaced
        // the list even though the panel was open.
        waitForRows(list, 8);
    }

    @Test
    public void retryAfterAFailedLoadMoreReplacesTheRows() throws Exception {
        View search = search("骑手");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        // Row 2 is the last of the 3 search results.
        failLoadMore(search, list, 2, R.id.refresh_layout);
        search.findViewById(R.id.try_load).performClick();
        waitUntil(shows(search, R.id.net_lin, View.GONE));
        // The retry replaces the rows rather than appending to them, so the count is 3, not 6.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void replyWhileOfflineStillClosesTheSpinner() throws Exception {
        View search = search("骑手");
        // A null active network makes the device look offline while the backend is still running.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(shows(search, R.id.net_lin, View.VISIBLE));
        ViewGroup refresh = (ViewGroup) search.findViewById(R.id.refresh_layout);
        // the refresh header, brought to the front when the refresh began
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
    }

    @Test
    public void rowOpensItsPositionPage() throws Exception {
        // The device id pref becomes clientId in the position URL.
        pref("DIVICEID", "dev42");
        View home = home();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView_post);
        // Waits 500 ms, as tap() does, before clicking a row.
        Thread.sleep(500);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        FragmentActivity page = (FragmentActivity) follow();
        assertTrue(page instanceof JumpBearingActivity);
        assertEquals(13, page.getIntent().getIntExtra("index", 0));
        // userId and token come from the login prefs that home() sets, positionId from row 1 and
        // clientId from DIVICEID.
        String url = "https://h5.app.example/#/positionDetail?appSource=Android&userId=1001&token=token1001&positionId=1008&clientId=dev42";
        assertEquals(url, ((PublicModle) page.getIntent().getSerializableExtra("serializable")).getmUrl());
        Fragment web = root(page);
        assertTrue(web instanceof WebPublicFragment);
        // The web fragment must load exactly the URL carried in the intent.
        assertEquals(url, shadowOf((WebView) web.getView().findViewById(R.id.web_public)).getLastLoadedUrl());
    }

    @Test
    public void noNetworkPanelShowsAndRetryReloads() throws Exception {
        // Stopping the backend before launch makes the very first load fail, which shows net_lin
        // and the network toast.
        backend.stop();
        pref("token", "token1001");
        pref("YLJJRID", "1001");
        HomeHuiPaiPageActivity activity = launch(HomeHuiPaiPageActivity.class, null);
        final View home = activity.getSupportFragmentManager().findFragmentByTag("home0").getView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("网络连接异常，稍后重试", ShadowToast.getTextOfLatestToast());
        backend = Backend.start();
        System.setProperty("agent.api", backend.url());
        tap(home.findViewById(R.id.try_load));
        // The retry loads the first page of 20 rows from the new backend.
        waitForRows((RecyclerView) home.findViewById(R.id.recyclerView_post), 20);
        assertEquals(View.GONE, home.findViewById(R.id.net_lin).getVisibility());
    }

    /** Opens the home page logged in and waits for the first page of the jobs tab; returns its view. */
    private View home() throws Exception {
        pref("token", "token1001");
        pref("YLJJRID", "1001");
        HomeHuiPaiPageActivity activity = launch(HomeHuiPaiPageActivity.class, null);
        View home = activity.getSupportFragmentManager().findFragmentByTag("home0").getView();
        // 20 is the first page size, out of the 30 seeded positions.
        waitForRows((RecyclerView) home.findViewById(R.id.recyclerView_post), 20);
        return home;
    }

    /** Opens the job search from the home page and searches jobs by this title. */
    private View search(String title) throws Exception {
        tap(home().findViewById(R.id.et_search));
        View search = root((FragmentActivity) follow()).getView();
        ((TextView) search.findViewById(R.id.et_search)).setText(title);
        search.findViewById(R.id.post_lin).performClick();
        // Waits for exactly 3 rows, so callers must pass a title that matches 3 positions.
        waitForRows((RecyclerView) search.findViewById(R.id.recyclerView), 3);
        return search;
    }

    /**
     * Pulls up past the list's last row while the stand-in is down, waits for the no-network
     * panel, then starts a fresh stand-in at a new address.
     */
    private void failLoadMore(View screen, RecyclerView list, int lastRow, int refreshId) throws Exception {
        list.scrollToPosition(lastRow);
        idle();
        // The backend is stopped only after scrolling, so the load-more request is the one that
        // fails.
        backend.stop();
        pullUp(screen.findViewById(refreshId));
        waitUntil(shows(screen, R.id.net_lin, View.VISIBLE));
        // The new backend has a new address; agent.api is updated so later requests reach it.
        backend = Backend.start();
        System.setProperty("agent.api", backend.url());
    }

    private static Callable<Boolean> shows(final View parent, final int id, final int visibility) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Used with waitUntil: true once the view with this id has the given visibility.
                return parent.findViewById(id).getVisibility() == visibility;
            }
        };
    }

    private void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Equality rather than at-least, so waiting for 0 rows also works.
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Clicks a view guarded against fast double taps, as a user would after a pause. */
    private static void tap(View view) throws InterruptedException {
        // The 500 ms pause lets the app's double-tap guard expire before the click.
        Thread.sleep(500);
        view.performClick();
    }

    /** A pull-up gesture of 200 px on the refresh layout. */
    private void pullUp(View layout) {
        // All events share the down time t: a press at the centre, ten moves each 20 px further up
        // every 10 ms, then a release at t+120 ms, 200 px above the start. For a 1000 px tall
        // layout, that is down at y 500, moves to 480 through 300, and up at 300.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 200, 0));
        // Runs the work that the gesture posted.
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row i as the list would show it. */
    @SuppressWarnings("unchecked")
    private static View holder(RecyclerView list, int i) {
        // A new holder is created and bound for row i on each call, so rows that are not laid out,
        // such as row 29, can still be read.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String row(RecyclerView list, int i) {
        // The row's texts, each followed by a newline.
        return texts(holder(list, i));
    }
}
