/*
 * Shows an agent's home member dashboard: counts of members in each stage, counts of orders in
 * each stage, and shortcut rows that open web pages inside JumpBearingActivity. A pull-to-refresh
 * layout drives loading. Showing or resuming the fragment starts a refresh, the refresh listener
 * builds the request and hands it to the presenter, and the contract callbacks refreshMemberData
 * and stopRefresh fill the counts and end the refresh. The isRefresh flag is shared between these
 * steps so that a refresh already in progress is not started again. Every click goes through one
 * handler, which builds the target page address from stored login values.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.HomeMemberContract;
import com.zenvomex.agent.data.HomeMember;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.presenter.HomeMemberPresenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.ui.MyPersonItem;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.HashMap;
import java.util.Map;

public class HomeUserMemberFragment extends BaseMvpFragment<HomeMemberPresenter> implements HomeMemberContract.View {

    /**
     * The refresh layout wraps the scroll view and is the only source of data loading in this
     * fragment.
     */
    @Bind(R.id.twinkling_refreshlayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @Bind(R.id.rl_user)
    RelativeLayout rlUser;
    @Bind(R.id.btn_open_start)
    Button btnOpenStart;
    @Bind(R.id.tv_interview_number)
    TextView tvInterviewNumber;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.rl_interview)
    RelativeLayout rlInterview;
    @Bind(R.id.tv_pre_arrival_number)
    TextView tvPreArrivalNumber;
    @Bind(R.id.tv_people_one)
    TextView tvPeopleOne;
    @Bind(R.id.rl_pre_arrival)
    RelativeLayout rlPreArrival;
    @Bind(R.id.tv_incumbency_number)
    TextView tvIncumbencyNumber;
    @Bind(R.id.tv_people_two)
    TextView tvPeopleTwo;
    @Bind(R.id.rl_incumbency)
    RelativeLayout rlIncumbency;
    @Bind(R.id.tv_member_number)
    TextView tvMemberNumber;
    @Bind(R.id.tv_people_four)
    TextView tvPeopleFour;
    @Bind(R.id.rl_my_member)
    RelativeLayout rlMyMember;
    @Bind(R.id.lin_content)
    LinearLayout linearLayout;
    @Bind(R.id.nest_scrollview)
    NestedScrollView nest_scrollview;
    @Bind(R.id.tv_newnum)
    TextView tv_newnum;
    @Bind(R.id.tv_waitenum)
    TextView tv_waitenum;
    @Bind(R.id.tv_enternum)
    TextView tv_enternum;
    @Bind(R.id.tv_vaultnum)
    TextView tv_vaultnum;
    @Bind(R.id.tv_waite_enternum)
    TextView tv_waite_enternum;
    /**
     * These MyPersonItem rows show one count each on their right side and open a filtered resume
     * list when clicked.
     */
    @Bind(R.id.item_nosuitablejob)
    MyPersonItem item_nosuitablejob;
    @Bind(R.id.item_noleave)
    MyPersonItem item_noleave;
    @Bind(R.id.item_nofindjob)
    MyPersonItem item_nofindjob;
    @Bind(R.id.item_ready_leave)
    MyPersonItem item_ready_leave;
    @Bind(R.id.item_allresume)
    MyPersonItem item_allresume;

    /**
     * True from the moment the refresh listener fires until stopRefresh runs. onResume and
     * onHiddenChanged check it so that they do not start a second refresh while one is still
     * running.
     */
    private boolean isRefresh;

    /**
     * Attaches an empty arguments Bundle, so nothing about the dashboard depends on arguments.
     */
    public static HomeUserMemberFragment newInstance() {
        Bundle args = new Bundle();
        HomeUserMemberFragment fragment = new HomeUserMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restarts loading when the fragment is shown again, for example when switching back to it in
     * a tab container. The null check covers calls made before the view is bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if(twinklingRefreshLayout != null && !isRefresh)
                twinklingRefreshLayout.startRefresh();
        }
    }

    /**
     * Each resume triggers a refresh, so counts are reloaded every time the user returns. This is
     * the only place loading starts on first display, since onLazyInitView adds nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(twinklingRefreshLayout != null && !isRefresh)
            twinklingRefreshLayout.startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_new;
    }

    /**
     * Gives the presenter both the host activity and this fragment, which the presenter uses to
     * call back into the contract methods.
     */
    @Override
    protected HomeMemberPresenter getPresenter() {
        return new HomeMemberPresenter(_mActivity,this);
    }

    /**
     * Configures the refresh layout after super.initView, which has already bound the fields;
     * calling it earlier would act on a null layout.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        twinklingRefreshLayout.setHeaderView(headerView);
        // Floating refresh shows the header over the content, and overscroll is turned off, so the
        // list does not bounce past its edges.
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableOverScroll(false);
        twinklingRefreshLayout.setHeaderHeight(100);
        twinklingRefreshLayout.setMaxHeadHeight(120);
        twinklingRefreshLayout.setBottomHeight(40);
        twinklingRefreshLayout.setMaxBottomHeight(80);
        // The nested scroll view is the child whose scroll position decides when a pull starts a
        // refresh.
        twinklingRefreshLayout.setTargetView(nest_scrollview);
        // Load-more is turned off because the dashboard is a single fixed page, so only the
        // pull-down refresh path is used.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The flag is set before the request is sent so that a resume or show that happens
                // while the request is pending sees it and does not call startRefresh again.
                isRefresh = true;
                getHomeMemberData();
            }
        });
    }

    /**
     * Only delegates to the base class; the first data load comes from onResume instead.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * One handler serves all sixteen clickable ids, and the switch below picks the page to open by
     * view id.
     */
    @OnClick({R.id.rl_user, R.id.btn_open_start, R.id.rl_interview, R.id.rl_pre_arrival, R.id.rl_incumbency, R.id.rl_my_member, R.id.item_nosuitablejob, R.id.item_noleave, R.id.item_nofindjob, R.id.item_ready_leave, R.id.ll_newpost, R.id.ll_waite, R.id.ll_enter, R.id.ll_vaultout, R.id.ll_waite_enter, R.id.item_allresume})
    public void onViewClicked(View view) {
        // Returns early on a fast second tap, in addition to the debouncing done by the generated
        // listener.
        if (CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            // This case passes only the index value 12 with no page model, unlike the other cases,
            // which pass 13 together with a page address.
            case R.id.rl_user:
                Bundle bundle = new Bundle();
                bundle.putInt("index", 12);
                JumpBearingActivity.newInstance(_mActivity, bundle);
                break;
            // The four card cases (interview, pre-arrival, incumbency, my members) and
            // btn_open_start use the same pattern. They add the user id and token from shared
            // preferences under userId, put the address in a PublicModle, and pass it under the
            // "serializable" key with index 13.
            case R.id.rl_interview:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", 13);
                PublicModle modle2 = new PublicModle();
                // The login values are read fresh on each click, so a token saved after the
                // fragment was created is still picked up.
                String urlString = "https://h5.app.example/index.html#/interviewList" + // 面试专车url
                        "?appSource=Android" +
                        "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token");

                modle2.setmUrl(urlString);
                bundle2.putSerializable("serializable", modle2);
                JumpBearingActivity.newInstance(_mActivity, bundle2);
                break;
            case R.id.rl_pre_arrival:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("index", 13);
                PublicModle modle3 = new PublicModle();
                String urlString1 = "https://h5.app.example/index.html#/preArriveStoreList" + // 预计到店url
                        "?appSource=Android" +
                        "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token");

                modle3.setmUrl(urlString1);
                bundle3.putSerializable("serializable", modle3);
                JumpBearingActivity.newInstance(_mActivity, bundle3);
                break;
            case R.id.rl_incumbency://跳转在职
                Bundle bundle5 = new Bundle();
                bundle5.putInt("index", 13);
                PublicModle modle5 = new PublicModle();
                String urlString2 = "https://h5.app.example/index.html#/onjobList" + // 在职url
                        "?appSource=Android" +
                        "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token");

                modle5.setmUrl(urlString2);
                bundle5.putSerializable("serializable", modle5);
                JumpBearingActivity.newInstance(_mActivity, bundle5);
                break;
            // Same steps as the cases above; only the route in the address changes.
            case R.id.rl_my_member://跳转我的会员
                Bundle bundle7 = new Bundle();
                bundle7.putInt("index", 13);
                PublicModle modle7 = new PublicModle();
                String urlString3 = "https://h5.app.example/index.html#/myVipList" + // 我的会员url
                        "?appSource=Android" +
                        "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token");

                modle7.setmUrl(urlString3);
                bundle7.putSerializable("serializable", modle7);
                JumpBearingActivity.newInstance(_mActivity, bundle7);
                break;
            // The five resume cases use a second address form. The agent id goes under agentId,
            // and a device id from CommonUtils is added as clientId. This case sends no
            // selectName, while the other four each add one fixed selectName value.
            case R.id.item_allresume://所有简历
                Bundle bjAll = new Bundle();
                bjAll.putInt("index", 13);
                PublicModle bjAllModle = new PublicModle();
                // For example, the item_noleave case yields query parameters in this order:
                // appSource=Android, agentId, token, selectName=6, clientId. All five cases share
                // this order, and the selectName step is left out for all resumes.
                bjAllModle.setmUrl("https://h5.app.example" + "/#/resumeList?appSource=Android&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID")
                        + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&clientId=" +CommonUtils.getUserDiviceID());
                bjAll.putSerializable("serializable", bjAllModle);
                JumpBearingActivity.newInstance(_mActivity, bjAll);
                break;
            // Same as the all-resumes case with selectName=2 added; the other resume rows differ
            // from this only in the number passed.
            case R.id.item_nosuitablejob://暂无合适的工作
                Bundle bjSuit = new Bundle();
                bjSuit.putInt("index", 13);
                PublicModle bjSuitModle = new PublicModle();
                bjSuitModle.setmUrl("https://h5.app.example" + "/#/resumeList?appSource=Android&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID")
                        + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&selectName=2&clientId=" +CommonUtils.getUserDiviceID());
                bjSuit.putSerializable("serializable", bjSuitModle);
                JumpBearingActivity.newInstance(_mActivity, bjSuit);
                break;
            case R.id.item_noleave://未成功离职
                Bundle bjLeave = new Bundle();
                bjLeave.putInt("index", 13);
                PublicModle bjLeaveModle = new PublicModle();
                bjLeaveModle.setmUrl("https://h5.app.example" + "/#/resumeList?appSource=Android&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID")
                        + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&selectName=6&clientId=" +CommonUtils.getUserDiviceID());
                bjLeave.putSerializable("serializable", bjLeaveModle);
                JumpBearingActivity.newInstance(_mActivity, bjLeave);
                break;
            case R.id.item_nofindjob://未找到工作
                Bundle bjFind = new Bundle();
                bjFind.putInt("index", 13);
                PublicModle bjFindModle = new PublicModle();
                bjFindModle.setmUrl("https://h5.app.example" + "/#/resumeList?appSource=Android&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID")
                        + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&selectName=1&clientId=" +CommonUtils.getUserDiviceID());
                bjFind.putSerializable("serializable", bjFindModle);
                JumpBearingActivity.newInstance(_mActivity, bjFind);
                break;
            case R.id.item_ready_leave://准备离职
                Bundle bjReday = new Bundle();
                bjReday.putInt("index", 13);
                PublicModle bjReadyModle = new PublicModle();
                bjReadyModle.setmUrl("https://h5.app.example" + "/#/resumeList?appSource=Android&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID")
                        + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&selectName=7&clientId=" +CommonUtils.getUserDiviceID());
                bjReday.putSerializable("serializable", bjReadyModle);
                JumpBearingActivity.newInstance(_mActivity, bjReday);
                break;
            // Builds its address like the four card cases above: userId and token, no clientId.
            case R.id.btn_open_start:
                Bundle bundleArtificial = new Bundle();
                bundleArtificial.putInt("index", 13);
                PublicModle modleArtificial = new PublicModle();
                String urlArrtiString = "https://h5.app.example/index.html#/artifact" +
                        "?appSource=Android" +
                        "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token");
                modleArtificial.setmUrl(urlArrtiString);
                bundleArtificial.putSerializable("serializable", modleArtificial);
                JumpBearingActivity.newInstance(_mActivity, bundleArtificial);
                break;
            // The five order-count rows share one route and differ only in selectTab: 2 here, then
            // 3, 4, 6 and 5 in the cases below. Their parameters are agentId, token, selectTab and
            // clientId.
            case R.id.ll_newpost://新岗位
                Bundle newBundle = new Bundle();
                newBundle.putInt("index", 13);
                PublicModle modleUrlNEw = new PublicModle();
                String urlUrl = "https://h5.app.example/#/orderAllList" + // 新岗位
                        "?appSource=Android" +
                        "&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token")+"&selectTab=2&clientId=" +CommonUtils.getUserDiviceID() ;
                modleUrlNEw.setmUrl(urlUrl);
                newBundle.putSerializable("serializable", modleUrlNEw);
                JumpBearingActivity.newInstance(_mActivity, newBundle);
                break;
            case R.id.ll_waite://待约面
                Bundle waiteBundle = new Bundle();
                waiteBundle.putInt("index", 13);
                PublicModle modleUrlwaite = new PublicModle();
                String waiteurlUrl = "https://h5.app.example/#/orderAllList" + // 待约面url
                        "?appSource=Android" +
                        "&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token")+"&selectTab=3&clientId=" +CommonUtils.getUserDiviceID();
                modleUrlwaite.setmUrl(waiteurlUrl);
                waiteBundle.putSerializable("serializable", modleUrlwaite);
                JumpBearingActivity.newInstance(_mActivity, waiteBundle);
                break;
            case R.id.ll_enter://约面成功
                Bundle enterBundle = new Bundle();
                enterBundle.putInt("index", 13);
                PublicModle modleUrlenter = new PublicModle();
                String enterurlUrl = "https://h5.app.example/#/orderAllList" + // 约面成功url
                        "?appSource=Android" +
                        "&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token")+"&selectTab=4&clientId=" +CommonUtils.getUserDiviceID();
                modleUrlenter.setmUrl(enterurlUrl);
                enterBundle.putSerializable("serializable", modleUrlenter);
                JumpBearingActivity.newInstance(_mActivity, enterBundle);
                break;
            case R.id.ll_waite_enter://待入职
                Bundle waiteenterBundle = new Bundle();
                waiteenterBundle.putInt("index", 13);
                PublicModle modleUrlwaiteenter = new PublicModle();
                String waiteenterurlUrl = "https://h5.app.example/#/orderAllList" + // 待入职url
                        "?appSource=Android" +
                        "&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token")+"&selectTab=6&clientId=" +CommonUtils.getUserDiviceID();
                modleUrlwaiteenter.setmUrl(waiteenterurlUrl);
                waiteenterBundle.putSerializable("serializable", modleUrlwaiteenter);
                JumpBearingActivity.newInstance(_mActivity, waiteenterBundle);
                break;
            // This is the last of the order rows, with selectTab=5. An id not matched by any case
            // does nothing, since the switch has no default.
            case R.id.ll_vaultout://可提现
                Bundle vaultoutBundle = new Bundle();
                vaultoutBundle.putInt("index", 13);
                PublicModle modleUrlvaultout = new PublicModle();
                String vaultouturlUrl = "https://h5.app.example/#/orderAllList" + // 可提现url
                        "?appSource=Android" +
                        "&agentId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") +
                        "&token=" + AbSharedUtil.getString(_mActivity, "token")+"&selectTab=5&clientId=" +CommonUtils.getUserDiviceID();
                modleUrlvaultout.setmUrl(vaultouturlUrl);
                vaultoutBundle.putSerializable("serializable", modleUrlvaultout);
                JumpBearingActivity.newInstance(_mActivity, vaultoutBundle);
                break;
        }
    }

    /**
     * 首页会员数据统计
     */
    private void getHomeMemberData() {
        // Builds the request parameters that the presenter receives: the stored agent id under
        // userId, and the token. Both are read from shared preferences at call time.
        Map<String, String> AllData = new HashMap<>();
        AllData.put("userId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        AllData.put("token", AbSharedUtil.getString(_mActivity, "token"));
        // Only starts the request. The results arrive later through refreshMemberData, and the end
        // of the refresh through stopRefresh.
        mPresenter.getHomeMemberData(AllData);
    }

    /**
     * Applies a statistics response. A code other than "200" shows the server message instead, and
     * a "200" response with null data changes nothing.
     */
    @Override
    public void refreshMemberData(HomeMember homeMember) {
        if (homeMember.getCode().equals("200")) {
            if (homeMember.getData() != null) {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing count shows
                // "0". For example, a countInterview of "" displays "0", while "5" displays "5".
                tvInterviewNumber.setText(TextUtils.isEmpty(homeMember.getData().getCountInterview()) ? "0" : homeMember.getData().getCountInterview());  //面试专车
                tvPreArrivalNumber.setText(TextUtils.isEmpty(homeMember.getData().getCountArriveShop()) ? "0" : homeMember.getData().getCountArriveShop());  //预计到店
                tvIncumbencyNumber.setText(TextUtils.isEmpty(homeMember.getData().getCountEntry()) ? "0" : homeMember.getData().getCountEntry());  //在职
                tvMemberNumber.setText(TextUtils.isEmpty(homeMember.getData().getCountMember()) ? "0" : homeMember.getData().getCountMember());//我的会员
                tv_waite_enternum.setText(TextUtils.isEmpty(homeMember.getData().getForTheInterview()) ? "0" : homeMember.getData().getForTheInterview());  //待约面
                tv_newnum.setText(TextUtils.isEmpty(homeMember.getData().getToBeCommunicatedCount()) ? "0" : homeMember.getData().getToBeCommunicatedCount());  //新岗位
                tv_waitenum.setText(TextUtils.isEmpty(homeMember.getData().getToInterviewedCount()) ? "0" : homeMember.getData().getToInterviewedCount());  //约面成功
                tv_enternum.setText(TextUtils.isEmpty(homeMember.getData().getEntrySuccessCount()) ? "0" : homeMember.getData().getEntrySuccessCount());  //待入职
                // Same null-or-empty fallback with the condition written the other way round: a
                // non-empty value is shown, and otherwise "0".
                tv_vaultnum.setText(!TextUtils.isEmpty(homeMember.getData().getWithdrawableCount()) ? homeMember.getData().getWithdrawableCount() : "0");  //可提现
                // The row counts are passed through unchanged with no "0" fallback, so a null or
                // empty value reaches setRightText as it is. The all-resumes row reuses the member
                // count shown on the my-members card.
                item_allresume.setRightText(homeMember.getData().getCountMember());
                item_nosuitablejob.setRightText(homeMember.getData().getNoSuitableJobCount());
                item_noleave.setRightText(homeMember.getData().getNotToLeaveCount());
                item_nofindjob.setRightText(homeMember.getData().getNotLookingForAJobCount());
                item_ready_leave.setRightText(homeMember.getData().getReadyToLeaveCount());
            }
        } else {
            // Shown in place of the counts, so the numbers from the previous successful load stay
            // on screen.
            showToast(homeMember.getMessage());
        }
    }

    /**
     * Clears isRefresh so that the next resume or show can start loading again, then closes the
     * refresh header. The null check allows this call to arrive after the view has been unbound.
     */
    @Override
    public void stopRefresh() {
        isRefresh = false;
        if (twinklingRefreshLayout != null){
            twinklingRefreshLayout.finishRefreshing();
        }
    }

    /**
     * Passes the message to the ToastUtil helper that this fragment inherits.
     */
    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }
}
