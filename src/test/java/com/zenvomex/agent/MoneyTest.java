/*
 * Tests the wallet, withdrawal, bank-card binding, SMS identity check and income/expense detail
 * screens against the HTTP backend object, mostly through JumpBearingActivity indices 18 (wallet),
 * 20 (SMS check) and 25 (detail). login writes the token and agent id preferences before a screen
 * opens. click waits past the double-click guard, clicks and idles. followWhenStarted turns each
 * intent the app starts into a launched activity, so multi-screen chains can be walked. Replies
 * arrive asynchronously, so rowsAre, textIs and toastIs build Callables for waitUntil; some tests
 * stop the backend and restart it at a new address, updating the agent.api system property.
 */
package com.zenvomex.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.dialog.AuthenFailDialog;
import com.zenvomex.agent.dialog.ElectronicProtocolDialog;
import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.fragment.AddBankCradFragment;
import com.zenvomex.agent.ui.fragment.AuthenticationBankcardFragment;
import com.zenvomex.agent.ui.fragment.AuthenticationFragment;
import com.zenvomex.agent.ui.fragment.BindBankcardResultFragment;
import com.zenvomex.agent.ui.fragment.UserMoneyFragment;
import com.zenvomex.agent.ui.fragment.UserMoneyWithdrawalResultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet, withdrawal, bank card binding, SMS identity check and income/expense detail, run against
 * the backend stand-in.
 */
public class MoneyTest extends AppTestBase {

    /**
     * CARD_AGENT has a bound card and a 1280.50 balance. NO_CARD_AGENT has a zero balance and no
     * card, as the wallet test asserts.
     */
    private static final String CARD_AGENT = "13800000001";
    private static final String NO_CARD_AGENT = "13800000006";

    @Test
    public void walletShowsBoundCardOrBindPrompt() throws Exception {
        login("token1001", "1001");
        // The first wallet is reached through the home screen's my tab, covering the real entry
        // path. The second agent's wallet is opened directly with index 18.
        Activity home = launch(HomeHuiPaiPageActivity.class, null);
        click(home.findViewById(R.id.tv_tab_my));
        // The my tab's fragment is looked up by its "home5" tag after the tab click has added it.
        final Fragment my = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("home5");
        click(my.getView().findViewById(R.id.my_wallet_item));
        FragmentActivity wallet = (FragmentActivity) followWhenStarted();
        final View view = root(wallet).getView();
        assertTrue(root(wallet) instanceof UserMoneyFragment);
        // The balance arrives with an async reply, so the test polls until it shows.
        waitUntil(textIs(view, R.id.tv_money, "1280.50"));
        // The card label is the bank name followed by the card number's last four digits in
        // parentheses; the binding test later expects (0123) for 6222021234567890123.
        assertEquals("工商银行(3445)", text(view, R.id.tv_bank));
        assertEquals("预计两小时内到账，每日限额1万元", text(view, R.id.tv_bankintro));
        assertEquals(View.GONE, view.findViewById(R.id.tv_bind).getVisibility());

        login("token1006", "1006");
        View none = root(wallet(NO_CARD_AGENT)).getView();
        assertEquals("0.00", text(none, R.id.tv_money));
        assertEquals("银行卡", text(none, R.id.tv_bank));
        assertEquals("提现到银行卡", text(none, R.id.tv_bankintro));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_bind).getVisibility());
        ((EditText) none.findViewById(R.id.et_num)).setText("50");
        // Without a bound card the withdraw button stays disabled, even for an amount that would
        // otherwise qualify.
        assertFalse(none.findViewById(R.id.bt_out).isEnabled());
    }

    @Test
    public void withdrawalFromTenGoesToResultAndLowersBalance() throws Exception {
        login("token1001", "1001");
        View view = root(wallet(CARD_AGENT)).getView();
        EditText amount = (EditText) view.findViewById(R.id.et_num);
        // The withdraw-all link fills in the full balance, 1280.50.
        click(view.findViewById(R.id.tv_allout));
        assertEquals("1280.50", amount.getText().toString());
        // The minimum is 10: 9.99 disables the button and 100 enables it.
        amount.setText("9.99");
        assertFalse(view.findViewById(R.id.bt_out).isEnabled());
        amount.setText("100");
        assertTrue(view.findViewById(R.id.bt_out).isEnabled());
        click(view.findViewById(R.id.bt_out));

        // The result is a separate activity, and its intro names the amount and the bank.
        FragmentActivity result = (FragmentActivity) followWhenStarted();
        assertTrue(root(result) instanceof UserMoneyWithdrawalResultFragment);
        assertEquals("恭喜你成功提现100元至工商银行卡", text(root(result).getView(), R.id.tv_intro));
        // The backend balance drops from 1280.50 to 1180.50. Column 3 of record 0 holds the amount
        // with two decimals.
        assertEquals(1180.5, backend.agent(CARD_AGENT).balance, 0.001);
        assertEquals("100.00", backend.agent(CARD_AGENT).records.get(0)[3]);
    }

    @Test
    public void unsignedProtocolShowsProtocolPage() throws Exception {
        login("token1001", "1001");
        // With the protocol unsigned, a withdrawal only shows the protocol dialog, which loads
        // protocol.html from the backend's base URL. The balance stays at 1280.50 and no activity
        // is started.
        backend.agent(CARD_AGENT).protocolUnsigned = true;
        View view = root(wallet(CARD_AGENT)).getView();
        ((EditText) view.findViewById(R.id.et_num)).setText("100");
        click(view.findViewById(R.id.bt_out));

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ElectronicProtocolDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = (WebView) dialog.findViewById(R.id.web_protocol);
        assertEquals(backend.url() + "protocol.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(1280.5, backend.agent(CARD_AGENT).balance, 0.001);
        assertNull(nextStarted());
    }

    @Test
    public void bindingCardChainEndsWithCardInWallet() throws Exception {
        login("token1006", "1006");
        // Built with a controller rather than launch, so the test can pause and resume the wallet
        // later to show the new card, and destroy it in finally.
        ActivityController<JumpBearingActivity> walletController =
                Robolectric.buildActivity(JumpBearingActivity.class, walletIntent(NO_CARD_AGENT)).setup();
        try {
            idle();
            final View wallet = root(walletController.get()).getView();
            click(wallet.findViewById(R.id.tv_bind));

            FragmentActivity add = (FragmentActivity) followWhenStarted();
            assertTrue(root(add) instanceof AddBankCradFragment);
            View addView = root(add).getView();
            assertEquals("请输入 周婷 本人的银行卡信息", text(addView, R.id.tv_tip));
            EditText number = (EditText) addView.findViewById(R.id.et_num);
            View next = addView.findViewById(R.id.tv_next);
            // Card-number check: this 17-digit number keeps next unclickable while 16 and 19
            // digits enable it. Input is grouped in fours with spaces, so 19 digits read 6222 0212
            // 3456 7890 123.
            number.setText("62220212345678901");
            assertFalse(next.isClickable());
            number.setText("6222021234567890");
            assertTrue(next.isClickable());
            number.setText("6222021234567890123");
            assertEquals("6222 0212 3456 7890 123", number.getText().toString());
            assertTrue(next.isClickable());
            click(next);

            // Each step finishes the previous activity as it starts the next, so the chain leaves
            // no screens behind.
            FragmentActivity verify = (FragmentActivity) followWhenStarted();
            assertTrue(add.isFinishing());
            assertTrue(root(verify) instanceof AuthenticationBankcardFragment);
            View verifyView = root(verify).getView();
            assertEquals("工商银行", text(verifyView, R.id.tv_cardtype));
            assertFalse(verifyView.findViewById(R.id.tv_next).isClickable());
            EditText phone = (EditText) verifyView.findViewById(R.id.et_phone);
            // A seven-digit phone keeps next unclickable, and eleven digits enable it.
            phone.setText("1390000");
            assertFalse(verifyView.findViewById(R.id.tv_next).isClickable());
            phone.setText("13900000006");
            assertTrue(verifyView.findViewById(R.id.tv_next).isClickable());
            click(verifyView.findViewById(R.id.tv_next));

            FragmentActivity auth = (FragmentActivity) followWhenStarted();
            assertTrue(verify.isFinishing());
            assertTrue(root(auth) instanceof AuthenticationFragment);
            final View authView = root(auth).getView();
            // The resend label appears once the code request has gone out. The tip masks the
            // phone, keeping its first three and last two digits: 13900000006 becomes 139******06.
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(authView, R.id.tv_code).startsWith("重新发送");
                }
            });
            assertEquals("本次操作需要短信确认，请输入\n139******06收到的短信验证码", text(authView, R.id.tv_smstip));
            assertFalse(authView.findViewById(R.id.tv_code).isClickable());
            ((EditText) authView.findViewById(R.id.et_input)).setText(backend.lastSms("13900000006"));
            // The code comes from the backend's record of the last SMS sent to that phone.
            click(authView.findViewById(R.id.bt_next));

            FragmentActivity done = (FragmentActivity) followWhenStarted();
            assertTrue(auth.isFinishing());
            assertTrue(root(done) instanceof BindBankcardResultFragment);
            // The backend stores the digits without the display spaces.
            assertEquals("6222021234567890123", backend.agent(NO_CARD_AGENT).bankCard);

            // With the result screen finished, a pause and resume of the wallet picks up the new
            // card, so its label ends in 0123 and the bind prompt hides.
            done.finish();
            walletController.pause().resume();
            waitUntil(textIs(wallet, R.id.tv_bank, "工商银行(0123)"));
            assertEquals(View.GONE, wallet.findViewById(R.id.tv_bind).getVisibility());
        } finally {
            // Torn down in finally so a failed assertion still destroys the wallet activity.
            walletController.pause().stop().destroy();
        }
    }

    @Test
    public void wrongBankSmsCodeShowsMessage() throws Exception {
        login("token1006", "1006");
        // Index 20 with from_type 2 opens the SMS check for a bank card directly, with the phone,
        // card number and token as extras.
        Intent intent = new Intent(app(), JumpBearingActivity.class)
                .putExtra("index", 20).putExtra("from_type", 2).putExtra("phone_num", "13900000006")
                .putExtra("bankCardNum", "6222021234567890").putExtra("token", "token1006");
        FragmentActivity auth = launch(JumpBearingActivity.class, intent);
        View view = root(auth).getView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.lastSms("13900000006") != null;
            }
        });
        // A wrong code is chosen by differing from the sent one: 111111 if the real code is
        // 000000, otherwise 000000.
        String wrong = backend.lastSms("13900000006").equals("000000") ? "111111" : "000000";
        ((EditText) view.findViewById(R.id.et_input)).setText(wrong);
        click(view.findViewById(R.id.bt_next));

        // The error toast leaves the screen open, starts nothing and binds no card, so the stored
        // card stays an empty string.
        waitUntil(toastIs("验证码错误"));
        assertFalse(auth.isFinishing());
        assertNull(nextStarted());
        assertEquals("", backend.agent(NO_CARD_AGENT).bankCard);
    }

    @Test
    public void identityCheckFailsWithDialogThenSucceeds() throws Exception {
        login("token1006", "1006");
        Activity home = launch(HomeHuiPaiPageActivity.class, null);
        click(home.findViewById(R.id.tv_tab_my));
        Fragment my = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("home5");
        // For this agent the wallet entry leads to the SMS check screen instead of the wallet.
        click(my.getView().findViewById(R.id.my_wallet_item));

        FragmentActivity auth = (FragmentActivity) followWhenStarted();
        assertTrue(root(auth) instanceof AuthenticationFragment);
        View view = root(auth).getView();
        // The tip masks 13800000006 as 138******06.
        assertEquals("本次操作需要短信确认，请输入\n138******06收到的短信验证码", text(view, R.id.tv_smstip));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.lastSms(NO_CARD_AGENT) != null;
            }
        });
        EditText code = (EditText) view.findViewById(R.id.et_input);
        String right = backend.lastSms(NO_CARD_AGENT);
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(view.findViewById(R.id.bt_next));

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AuthenFailDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("我知道了", ((TextView) dialog.findViewById(R.id.tv_readd)).getText().toString());
        click(dialog.findViewById(R.id.img_close));
        assertFalse(dialog.isShowing());
        // A failed check sets the backend flag to "2". Closing the dialog keeps the screen open
        // for another try.
        assertEquals("2", backend.agent(NO_CARD_AGENT).flag);

        code.setText(right);
        // The right code on the same screen sets the flag to "1", shows the success toast and
        // finishes the screen.
        click(view.findViewById(R.id.bt_next));
        waitUntil(toastIs("验证成功"));
        assertTrue(auth.isFinishing());
        assertEquals("1", backend.agent(NO_CARD_AGENT).flag);
    }

    @Test
    public void incomeAndExpenseTabsPageByTwenty() throws Exception {
        login("token1001", "1001");
        // Index 25 opens a two-tab pager, and each tab's list fills 20 records per page.
        FragmentActivity detail = launch(JumpBearingActivity.class,
                new Intent(app(), JumpBearingActivity.class).putExtra("index", 25));
        View view = root(detail).getView();
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) pager.getAdapter();
        final RecyclerView income = (RecyclerView) adapter.getPage(0).getView().findViewById(R.id.recyclerView);
        waitUntil(rowsAre(income, 20));
        // Row 0 is the newest income: its type, its time and a plus-signed amount in the income
        // colour.
        RecyclerView.ViewHolder first = findRow(income, 0);
        assertEquals("入职奖励", text(first.itemView, R.id.tv_type));
        assertEquals("2024-05-28 10:00", text(first.itemView, R.id.tv_time));
        assertEquals("+50.00", text(first.itemView, R.id.tv_num));
        assertEquals(detail.getResources().getColor(R.color.color_ff4c00),
                ((TextView) first.itemView.findViewById(R.id.tv_num)).getCurrentTextColor());

        // The pull-up fetches page two, and CARD_AGENT's 24 income records leave 4 for it.
        pullUp(adapter.getPage(0).getView().findViewById(R.id.refresh_layout), income);
        waitUntil(rowsAre(income, 24));

        ((SmartTabLayout) view.findViewById(R.id.tab_layout)).getTabAt(1).performClick();
        // Selecting the second tab loads the expense page: three records, with the 100.00
        // withdrawal first, shown as -100.00.
        idle();
        RecyclerView expense = (RecyclerView) adapter.getPage(1).getView().findViewById(R.id.recyclerView);
        waitUntil(rowsAre(expense, 3));
        assertEquals("-100.00", text(findRow(expense, 0).itemView, R.id.tv_num));
        assertEquals("提现到工商银行", text(findRow(expense, 0).itemView, R.id.tv_type));

        // An agent with no records gets the empty-data text, and the refresh layout is hidden.
        login("token1006", "1006");
        FragmentActivity empty = launch(JumpBearingActivity.class,
                new Intent(app(), JumpBearingActivity.class).putExtra("index", 25));
        final View page = ((FragmentPagerItemAdapter) ((ViewPager) root(empty).getView()
                .findViewById(R.id.view_pager)).getAdapter()).getPage(0).getView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(page).contains("暂无数据");
            }
        });
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void loadMoreAfterAFailedOneAsksForTheSamePage() throws Exception {
        login("token1001", "1001");
        View view = root(launch(JumpBearingActivity.class,
                new Intent(app(), JumpBearingActivity.class).putExtra("index", 25))).getView();
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) ((ViewPager) view.findViewById(R.id.view_pager)).getAdapter();
        View page = adapter.getPage(0).getView();
        RecyclerView income = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitUntil(rowsAre(income, 20));
        // With the backend stopped, the first load-more fails. After the restart, the next pull
        // must ask for page two again, so the income list reaches 24 without skipped or repeated
        // rows.
        backend.stop();
        loadMore(page, income);
        restartWith18MoreExpenses();
        loadMore(page, income);
        waitUntil(rowsAre(income, 24));

        ((SmartTabLayout) view.findViewById(R.id.tab_layout)).getTabAt(1).performClick();
        idle();
        page = adapter.getPage(1).getView();
        RecyclerView expense = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitUntil(rowsAre(expense, 20));
        // On the expense tab the first failure is an expired-token reply instead of a dropped
        // connection. The restarted backend again has 3 plus 18 expenses, 21 in all, and with 20
        // already shown the retried page two adds 1.
        backend.expireTokens(CARD_AGENT);
        loadMore(page, expense);
        backend.stop();
        restartWith18MoreExpenses();
        loadMore(page, expense);
        waitUntil(rowsAre(expense, 21));
    }

    @Test
    public void recreatedDetailScreenShowsItsRecordsAgain() throws Exception {
        login("token1001", "1001");
        final ActivityController<JumpBearingActivity> detail = Robolectric.buildActivity(JumpBearingActivity.class,
                new Intent(app(), JumpBearingActivity.class).putExtra("index", 25)).setup();
        Callable<Boolean> shown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root(detail.get()).getView()).contains("入职奖励");
            }
        };
        try {
            waitUntil(shown);
            // recreate rebuilds the activity and its pager fragments, and the new root must show
            // the income records again.
            detail.recreate();
            waitUntil(shown);
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /**
     * Replaces the stored token and agent id; tests switch agents by calling it again before
     * opening the next screen.
     */
    private void login(String token, String id) {
        pref("token", token);
        pref("YLJJRID", id);
    }

    /** The wallet screen opened with the model the stand-in gives, as the me tab passes it. */
    private FragmentActivity wallet(String phone) throws Exception {
        FragmentActivity wallet = launch(JumpBearingActivity.class, walletIntent(phone));
        final View view = root(wallet).getView();
        // Polls until the balance text is non-empty, meaning the model has been rendered.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(view, R.id.tv_money).length() > 0;
            }
        });
        return wallet;
    }

    private Intent walletIntent(String phone) throws Exception {
        // Reads the commission JSON straight from the backend with the agent's id and token,
        // decodes it as UTF-8 with Gson, and passes the model as the user_money_model extra with
        // index 18.
        Backend.Agent a = backend.agent(phone);
        URL url = new URL(backend.url() + "userServer/agentInfo/getCommissionByAgentId?agentId=" + a.userId + "&token=" + a.token);
        UserMoneyModel model;
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            model = new Gson().fromJson(in, UserMoneyModel.class);
        }
        return new Intent(app(), JumpBearingActivity.class).putExtra("index", 18).putExtra("user_money_model", model);
    }

    /** Clicks as a user would, after the app's 500 ms double-click guard has passed. */
    private void click(View view) throws Exception {
        // 510 ms is just over the 500 ms guard. idle() after the click lets the UI settle before
        // assertions.
        Thread.sleep(510);
        view.performClick();
        idle();
    }

    /** Waits for the app to start an activity, then launches it. */
    private Activity followWhenStarted() throws Exception {
        // A one-element array lets the anonymous Callable hand the started intent out, since
        // captured locals must be final.
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = nextStarted();
                return started[0] != null;
            }
        });
        // The class is loaded by the name in the intent's component, so only explicit intents can
        // be followed; an implicit one has a null component and throws NullPointerException.
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(started[0].getComponent().getClassName());
        return launch(cls, started[0]);
    }

    /** A pull up on the list's refresh layout, after scrolling the list to its end. */
    private void pullUp(View layout, RecyclerView list) {
        // Scrolls to the last row first so the drag starts with the list at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // Coordinates are scaled by density. The finger starts 100 dp below the layout's centre,
        // moves up 30 dp and then 200 dp, and lifts; at density 1.5 that is 300 px of travel.
        // Event times 0, 10, 20 and 30 ms keep the gesture ordered.
        float density = layout.getResources().getDisplayMetrics().density;
        float y = layout.getHeight() / 2f + 100 * density;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - 30 * density, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, y - 200 * density, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, y - 200 * density, 0));
    }

    /** Pulls up on the page's list and waits until the reply has closed the footer. */
    private void loadMore(View page, RecyclerView list) throws Exception {
        final ViewGroup layout = (ViewGroup) page.findViewById(R.id.refresh_layout);
        pullUp(layout, list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The footer is taken to be the layout's last child. It turns GONE once the load
                // ends, whether it succeeded or failed.
                return layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.GONE;
            }
        });
    }

    /** A fresh stand-in at a new address, after backend.stop(); agent 1001 gets 21 expense records. */
    private void restartWith18MoreExpenses() {
        // The new instance replaces the shared backend field, and its URL is published as
        // agent.api. Each added row is {type, title, time, amount}, the column order whose index 3
        // the withdrawal test reads.
        backend = Backend.start();
        System.setProperty("agent.api", backend.url());
        for (int i = 0; i < 18; i++) {
            backend.agent(CARD_AGENT).records.add(new String[]{"2", "提现到工商银行", "2024-04-01 15:00", "10.00"});
        }
    }

    private static RecyclerView.ViewHolder findRow(RecyclerView list, int position) {
        // Only rows that are laid out have a holder, so asking for a position out of view fails
        // the assertion.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /**
     * Compares the adapter's item count, not the laid-out children, so rows off screen still
     * count.
     */
    private static Callable<Boolean> rowsAre(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }

    private static Callable<Boolean> textIs(final View root, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(root, id));
            }
        };
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root has
     * no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
