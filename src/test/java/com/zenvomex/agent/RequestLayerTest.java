/*
 * Drives UserMoneyPresenter's wallet request from a minimal view and checks three outcomes against
 * the test backend. The outcomes are a normal reply, a network failure shown as a toast, and a
 * token-expiry RefreshUrl event posted on the default EventBus. Each test waits with waitUntil,
 * because the reply comes back asynchronously.
 */
package com.zenvomex.agent;

import android.app.Activity;
import android.widget.Toast;

import com.zenvomex.agent.contract.UserMoneyContract;
import com.zenvomex.agent.data.CashWithdrawalResult;
import com.zenvomex.agent.data.GotoBindCardResult;
import com.zenvomex.agent.data.RefreshUrl;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.presenter.UserMoneyPresenter;
import com.zenvomex.agent.request.API;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The request layer's rules, through the first commit's UserMoneyPresenter and a small view against
 * the backend stand-in: the agent.api setting, the network-failure text and the token-expiry event.
 */
public class RequestLayerTest extends AppTestBase {

    /**
     * Volatile so that a write from whichever thread delivers the reply is seen by the waitUntil
     * polls.
     */
    private volatile UserMoneyModel model;
    private volatile RefreshUrl expired;

    /**
     * Receives RefreshUrl events only while registered, which happens only in
     * expiredTokenPostsTheExpiryEvent.
     */
    @Subscribe
    public void onRefreshUrl(RefreshUrl event) {
        expired = event;
    }

    /** Asks for agent 13800000001's wallet with the given token, as the wallet screen does. */
    private void requestWallet(String token) {
        // A bare activity, built and set up, gives the presenter a live context to work with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UserMoneyPresenter(activity, new UserMoneyContract.View() {
            @Override
            public void refreshCommissionByAgentId(UserMoneyModel commissionData) {
                model = commissionData;
            }

            @Override
            public void refreshGotoBindcardFragment(GotoBindCardResult gotoBindCardResult) {
            }

            @Override
            public void refreshMoneyToBankCard(CashWithdrawalResult withdrawalResult) {
            }

            @Override
            public void showToast(String msg) {
                // Failure messages become real toasts, so ShadowToast can read them back.
                Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
            }
        }).getCommissionByAgentId(Collections.singletonMap("token", token));
    }

    @Test
    public void settingPointsTheAppAtTheStandIn() throws Exception {
        requestWallet("token1001");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return model != null;
            }
        });
        // The expected values are what the backend holds for the agent with token1001.
        assertEquals("200", model.getCode());
        assertEquals("1280.50", model.getData().getBalance());
        assertEquals("工商银行", model.getData().getBankName());
    }

    @Test
    public void networkFailureShowsTheNetworkText() throws Exception {
        // With the backend stopped, the request fails at the network level, and the presenter
        // reports this through showToast.
        backend.stop();
        requestWallet("token1001");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("网络连接异常，稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenPostsTheExpiryEvent() throws Exception {
        // Marks the agent's tokens as expired, so the wallet request gets the token-expiry reply.
        backend.expireTokens("13800000001");
        // Registering before the request means the event cannot be missed. Unregistering in
        // finally keeps a failed wait from leaving this test subscribed on the shared default bus
        // for later tests.
        EventBus.getDefault().register(this);
        try {
            requestWallet("token1001");
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return expired != null;
                }
            });
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event's value carries API.MSG_TOKEN_EXPIRE.
        assertEquals(API.MSG_TOKEN_EXPIRE, expired.getmValue());
    }
}
