package com.zenvomex.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpActivity;
import com.zenvomex.agent.contract.HomeAlexPageContract;
import com.zenvomex.agent.data.HomeUserUnRead;
import com.zenvomex.agent.data.RefreshUrl;
import com.zenvomex.agent.presenter.HomeAlexPagePresenter;
import com.zenvomex.agent.ui.fragment.HomeAgencyFragment;
import com.zenvomex.agent.ui.fragment.HomeMemberFragment;
import com.zenvomex.agent.ui.fragment.HomeMyFragment;
import com.zenvomex.agent.ui.fragment.HomePostFragment;
import com.zenvomex.agent.ui.fragment.HomeReturnVisitFragment;
import com.zenvomex.agent.ui.fragment.HomeUserMemberFragment;
import com.zenvomex.agent.util.AbSharedUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Home page. Hosts the six home tabs in one container, all added at start and shown one at a time
 * by show/hide, the jobs tab first. The to-do tab carries the unread count.
 */
public class HomeHuiPaiPageActivity extends BaseMvpActivity<HomeAlexPagePresenter> implements HomeAlexPageContract.View {

    /**
     * Index i is the fragment for mTabs[i], tagged "home" + i. showTab walks both arrays by the
     * same index, so their order must match.
     */
    private final Fragment[] mFragments = new Fragment[6];
    private TextView[] mTabs;
    private TextView mTvUnread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected HomeAlexPagePresenter getPresenter() {
        return new HomeAlexPagePresenter(this, this);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        mTvUnread = (TextView) findViewById(R.id.tv_unread);
        mTabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_post), (TextView) findViewById(R.id.tv_tab_member),
                (TextView) findViewById(R.id.tv_tab_agency), (TextView) findViewById(R.id.tv_tab_visit),
                (TextView) findViewById(R.id.tv_tab_label), (TextView) findViewById(R.id.tv_tab_my)};
        FragmentManager fm = getSupportFragmentManager();
        // Click listeners are set before the fragments exist; showTab runs only once all six slots
        // are filled below.
        for (int i = 0; i < mTabs.length; i++) {
            // Fragments restored with the activity are reused, so a recreation does not add them twice.
            mFragments[i] = fm.findFragmentByTag("home" + i);
            final int index = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTab(index);
                }
            });
        }
        // Fragment 0 decides for all six: if it was not restored, every tab is created fresh;
        // otherwise the restored set is used as found.
        if (mFragments[0] == null) {
            mFragments[0] = HomePostFragment.newInstance();
            mFragments[1] = HomeUserMemberFragment.newInstance();
            mFragments[2] = HomeAgencyFragment.newInstance();
            mFragments[3] = HomeReturnVisitFragment.newInstance();
            mFragments[4] = HomeMemberFragment.newInstance();
            mFragments[5] = HomeMyFragment.newInstance();
        }
        // The jobs tab comes first, which also covers a start with "positionCode" 1009024.
        showTab(0);
        loadUnreadCount();
    }

    /**
     * WebPublicFragment's toHomePost reaches this singleTask activity again with "positionCode"
     * 1009024, which selects the jobs tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra("positionCode", 0) == 1009024) {
            showTab(0);
        }
    }

    /**
     * Shows the tab at index and hides the others in one transaction; fragments not added yet are
     * added in the same one, so the hidden ones never start visible.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Each fragment is added on first display with its "home" + i tag, the same tag the
            // lookup in initViewAndData uses after recreation.
            if (!mFragments[i].isAdded()) {
                transaction.add(R.id.fl_home_container, mFragments[i], "home" + i);
            }
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            // The selected tab's text takes the first colour, the others the second.
            mTabs[i].setTextColor(i == index ? 0xFF00AE66 : 0xFF666666);
        }
        transaction.commit();
    }

    private void loadUnreadCount() {
        Map<String, String> map = new HashMap<>();
        // The unread request needs the stored agent id and token; both are read again on every
        // refresh.
        map.put("agentId", AbSharedUtil.getString(this, "YLJJRID"));
        map.put("token", AbSharedUtil.getString(this, "token"));
        mPresenter.getUnreadCount(map);
    }

    /**
     * The to-do lists post 1009022 when they refresh, so the badge follows them.
     */
    @Subscribe
    public void refreshData(RefreshUrl refreshUrl) {
        // Any other RefreshUrl value is ignored by this page.
        if (refreshUrl.getmValue() == 1009022) {
            loadUnreadCount();
        }
    }

    /**
     * The badge is hidden for an empty or zero count.
     */
    @Override
    public void refreshUnreadCount(HomeUserUnRead unRead) {
        String count = unRead.getUnRead();
        mTvUnread.setText(count);
        mTvUnread.setVisibility(TextUtils.isEmpty(count) || "0".equals(count) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void showToast(String toast) {
        ToastUtil(toast);
    }
}
