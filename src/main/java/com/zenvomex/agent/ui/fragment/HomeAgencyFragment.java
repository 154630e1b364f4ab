/*
 * Shows the agent's member list as a paged, pull-to-refresh RecyclerView with a search box and a
 * placeholder welcome row. Each row opens a member page on tap and a copy, call or view menu on
 * long press. A pull-down, or the fragment becoming visible or resumed, starts a refresh; the
 * refresh listener builds request parameters in getHomeAgencyData and passes them to the
 * presenter. Replies come back through refreshHomeAgencyData and then stopRefresh. These share the
 * paging state in index, isRefresh, isSearch and searchParam. Unfiltered rows live in arrayList
 * and search results in mSelectList, so emptying the search box restores the unfiltered rows
 * without a new request.
 */
package com.zenvomex.agent.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.HomeAgencyContract;
import com.zenvomex.agent.data.HomeAgencyList;
import com.zenvomex.agent.data.HomeAgencyListData;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.data.RefreshUrl;
import com.zenvomex.agent.dialog.HomeAgentDialog;
import com.zenvomex.agent.dialog.OnDialogClickListener;
import com.zenvomex.agent.presenter.HomeAgencyPersenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.AppUtils;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.DateUtils;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.dropdownmenu.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeAgencyFragment extends BaseMvpFragment<HomeAgencyPersenter> implements HomeAgencyContract.View {


    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.rv_agency)
    RecyclerView rvAgency;
    @Bind(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Created once in initView and used to request CALL_PHONE before dialing.
     */
    private RxPermissions rxPermissions;
    /**
     * Page number sent as offset; reset to 1 on refresh or a new search, raised by load-more and
     * lowered again when a load-more fails.
     */
    private int index = 1;
    private int oldndex = 0;
    /**
     * True from the start of a refresh or search until stopRefresh. It makes the reply replace
     * rows rather than append them, and keeps visibility changes from starting a second refresh.
     */
    private boolean isRefresh;
    private JoneBaseAdapter mAdapter;
    /**
     * When true, replies go to mSelectList instead of arrayList and searchParam is re-sent on
     * refresh and load-more.
     */
    private boolean isSearch;
    private String searchParam = "";
    private List<HomeAgencyListData> mSelectList;
    /**
     * Unfiltered rows; it starts with just the welcome row, and a search never clears it.
     */
    List<HomeAgencyListData> arrayList;
    /**
     * Built on the first long press and reused after that; each long press swaps in a listener for
     * its own row.
     */
    private HomeAgentDialog homeAgentDialog;
    public static HomeAgencyFragment newInstance( ) {
        Bundle args = new Bundle();


        HomeAgencyFragment fragment = new HomeAgencyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

            rxPermissions  = new RxPermissions(_mActivity);

        initView();

    }

    /**
     * Each of these visibility hooks starts a refresh. refreshLayout is checked for null because
     * the hook can run before the views are bound, and isRefresh keeps a refresh from starting
     * while one is still running.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.v("TAG", "alex setUserVisibleHint isVisibleToUser==" + isVisibleToUser);
        if (isVisibleToUser) {
            if (refreshLayout != null && !isRefresh) {
                refreshLayout.startRefresh();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.v("TAG", "alex onHiddenChanged hidden==" + hidden);
        if (!hidden) {
            if (refreshLayout != null && !isRefresh) {
                refreshLayout.startRefresh();
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.v("TAG", "alex HomeAgencyFragment onResume");
        if (refreshLayout != null && !isRefresh) {
            refreshLayout.startRefresh();
        }
    }

    /**
     * Lets outside code ask for the same guarded refresh as the visibility hooks.
     */
    public void refreshLoadData() {

        if (refreshLayout != null && !isRefresh) {
            refreshLayout.startRefresh();
        }
    }
    /**
     * Must run after the views are bound, since it configures refreshLayout, rvAgency and
     * edtSearch directly.
     */
    private void initView() {
        mSelectList = new ArrayList<>();
        arrayList= new ArrayList<>();
        // The welcome row is marked isFrist, so tapping or viewing it posts an event instead of
        // opening a member page.
        HomeAgencyListData welcomeRow = new HomeAgencyListData();
        welcomeRow.setUserName("欢迎加入");
        welcomeRow.setDealContent("点击这里开始使用班马经纪人APP");
        welcomeRow.setFrist(true);
        arrayList.add(welcomeRow);
        ProgressLayout header = new ProgressLayout(_mActivity);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(120);
        refreshLayout.setBottomHeight(40);
        refreshLayout.setMaxBottomHeight(80);
        refreshLayout.setTargetView(rvAgency);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down restarts at page 1 and sets isRefresh, so the reply replaces the
                // current rows.
                index = 1;
                isRefresh = true;

                try {
                    // Posts a RefreshUrl event with a fixed code before loading; any exception
                    // from posting is swallowed so the list still loads.
                    EventBus.getDefault().post(new RefreshUrl(1009022));
                }catch (Exception e){

                }
                // While a search is active, refresh and load-more reuse the stored searchParam
                // rather than the box's current text.
                if (isSearch) {
                    getHomeAgencyData(searchParam);
                } else {
                    getHomeAgencyData("");
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more clears isRefresh and asks for the next page. For example, after one
                // refresh and two load-mores, index is 3.
                isRefresh = false;
                index++;
                //加载列表
                if (isSearch) {
                    getHomeAgencyData(searchParam);
                } else {
                    getHomeAgencyData("");
                }


            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);

        rvAgency.setLayoutManager(linearLayoutManager);

        // Fills one row per HomeAgencyListData from the adapter_agency layout.
        mAdapter = new JoneBaseAdapter<HomeAgencyListData>(rvAgency, R.layout.adapter_agency) {

            @Override
            public void fillItemData(BGAViewHolderHelper viewHolderHelper, int position, HomeAgencyListData model) {

                // Row-level taps and long presses go to the adapter's child listeners registered
                // below, keyed by position.
                viewHolderHelper.setItemChildClickListener(R.id.lin_item);
                viewHolderHelper.setItemChildLongClickListener(R.id.lin_item);

                ImageView img = viewHolderHelper.getImageView(R.id.img_user_avatar);
                Glide.with(mContext)
                        .load(model.getHeadimg())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .crossFade()
                        .transform(new GlideCircleTransform(mContext))
                        .into(img);

                // The age is hidden when empty; otherwise the number is shown with a suffix, so
                // age 25 shows as 25 followed by the suffix.
                if (TextUtils.isEmpty(model.getAge())) {
                    viewHolderHelper.setVisibility(R.id.tv_user_age, View.GONE);
                } else {

                    viewHolderHelper.setVisibility(R.id.tv_user_age, View.VISIBLE);
                    viewHolderHelper.setText(R.id.tv_user_age, model.getAge() + "岁");
                }

                // The gender view is hidden when gender is empty. When shown, "2" maps to the
                // woman string and any other value to the man string.
                viewHolderHelper.setVisibility(R.id.img_user_gender, TextUtils.isEmpty(model.getGender()) ? View.GONE : View.VISIBLE);
                viewHolderHelper.setText(R.id.img_user_gender, "2".equals(model.getGender()) ? Res.getString(R.string.woman) : Res.getString(R.string.man));

                // The timestamp string is parsed as a long and compared with currentTimeMillis. A
                // time on the same day shows as HH:mm, and any other day shows as MM-dd.
                if (!TextUtils.isEmpty(model.getCreateTimeTimeStamp())) {
                    viewHolderHelper.setVisibility(R.id.tv_time, View.VISIBLE);
                    if (DateUtils.isLikeDay(Long.parseLong(model.getCreateTimeTimeStamp()), System.currentTimeMillis())) {
                        viewHolderHelper.setText(R.id.tv_time, CommonUtils.getStringByFormat(Long.parseLong(model.getCreateTimeTimeStamp()), "HH:mm"));
                    } else {
                        viewHolderHelper.setText(R.id.tv_time, CommonUtils.getStringByFormat(Long.parseLong(model.getCreateTimeTimeStamp()), "MM-dd"));

                    }
                } else {
                    viewHolderHelper.setVisibility(R.id.tv_time, View.GONE);


                }

                viewHolderHelper.setText(R.id.tv_user_name, model.getUserName());

                viewHolderHelper.setText(R.id.tv_content, model.getDealContent());
                // The unread badge is hidden when total is empty; otherwise it shows the total
                // text.
                viewHolderHelper.setVisibility(R.id.rl_red_pornt, TextUtils.isEmpty(model.getTotal()) ?View.GONE:View.VISIBLE);
                viewHolderHelper.setText(R.id.red_pront,model.getTotal());
            }
        };

        mAdapter.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup parent, View childView, final int position) {
                // Phone, member id and resume id are read once into finals, so the dialog listener
                // acts on the row that was pressed.
                final String phone = ((HomeAgencyListData) mAdapter.getData().get(position)).getMobile();
                final String memberId = ((HomeAgencyListData) mAdapter.getData().get(position)).getMemberId();
                final String resume = ((HomeAgencyListData) mAdapter.getData().get(position)).getResumeId();
                if(homeAgentDialog==null) {
                    homeAgentDialog = new HomeAgentDialog(_mActivity);

                }
                // The listener is replaced on every long press, so the shared dialog always acts
                // on the latest row's values.
                homeAgentDialog.setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onDialogClick(final Dialog dialog, int operationType) {
                        // Fast repeat clicks are dropped so one choice does not fire twice.
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        switch (operationType) {
                            case R.id.btn_copy_phone:
                                homeAgentDialog.dismiss();
                                if (!TextUtils.isEmpty(phone)) {
                                    AppUtils.copy(phone,_mActivity );

                                }
                                break;
                            case R.id.btn_call_phone:
                                homeAgentDialog.dismiss();
                                if (!TextUtils.isEmpty(phone)) {
                                    // The permission request runs on the UI thread. An ACTION_CALL
                                    // intent starts only when CALL_PHONE is granted; a denial does
                                    // nothing.
                                    _mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    if (aBoolean) {
                                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                                        Uri data = Uri.parse("tel:" + phone);
                                                        intent.setData(data);
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }


                                break;
                            case R.id.btn_look_data:
                                homeAgentDialog.dismiss();
                                Bundle scanRabidBundle = new Bundle();
                                scanRabidBundle.putInt("index", 13);
                                PublicModle publicModle = new PublicModle();
                                // The page URL carries the agent id and token from shared
                                // preferences, plus the row's member id, mobile, resume id and the
                                // device id, as query parameters.
                                publicModle.setmUrl("https://agent-h5.example/index.html#/memberService?appSource=Android" + "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&memberId=" + memberId + "&mobile=" + phone + "&" + "resumeId=" + resume + "&clientId=" + CommonUtils.getUserDiviceID());
                                scanRabidBundle.putSerializable("serializable", publicModle);


                                // The welcome row opens no member page; it posts a RefreshUrl
                                // event with a different code instead.
                                if (!((HomeAgencyListData) mAdapter.getData().get(position)).isFrist()) {
                                    JumpBearingActivity.newInstance(_mActivity, scanRabidBundle);
                                } else {
                                    EventBus.getDefault().post(new RefreshUrl(1009023));

                                }

                                break;
                            case R.id.lin_parent:
                                homeAgentDialog.dismiss();
                                break;


                        }


                    }
                });

                        homeAgentDialog.show();



                // Returning true consumes the long press, so the tap handler does not also open
                // the member page.
                return true;
            }
        });
        // A tap opens the same member page that the long-press menu's view option opens, built the
        // same way.
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                String memberId = ((HomeAgencyListData) mAdapter.getData().get(position)).getMemberId();
                String resume = ((HomeAgencyListData) mAdapter.getData().get(position)).getResumeId();
                String phone = ((HomeAgencyListData) mAdapter.getData().get(position)).getMobile();

                Bundle scanRabidBundle = new Bundle();
                scanRabidBundle.putInt("index", 13);
                PublicModle publicModle = new PublicModle();
                publicModle.setmUrl("https://agent-h5.example/index.html#/memberService?appSource=Android" + "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&memberId=" + memberId + "&mobile=" + phone + "&" + "resumeId=" + resume + "&clientId=" + CommonUtils.getUserDiviceID());
                scanRabidBundle.putSerializable("serializable", publicModle);


                if (!((HomeAgencyListData) mAdapter.getData().get(position)).isFrist()) {
                    JumpBearingActivity.newInstance(_mActivity, scanRabidBundle);
                } else {
                    EventBus.getDefault().post(new RefreshUrl(1009023));

                }
            }
        });

        rvAgency.setAdapter(mAdapter);
        // Shows arrayList, the unfiltered list, so early taps land on the welcome row.
        mAdapter.setData(arrayList);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search box shows arrayList again and ends search mode, so later
                // refreshes load unfiltered rows.
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.setData(arrayList);
                    isSearch = false;
                }
            }
        });
        GrowingIO.getInstance().trackEditText(edtSearch);
    }

    /**
     * Returns the rows of arrayList whose user name contains str. An empty str matches every row.
     */
    private List<HomeAgencyListData> isContanit(String str) {
        List<HomeAgencyListData> list = new ArrayList<>();
        for (HomeAgencyListData model : arrayList) {
            if (model.getUserName().contains(str)) {
                list.add(model);
            }

        }

        return list;
    }

    @Override
    public void refreshHomeAgencyData(HomeAgencyList mData) {
        // A reply counts as successful only when its code equals the string "200"; any other code
        // takes the failure branch.
        if (mData.getCode().equals("200")) {
            if (mData.getData() != null && mData.getData().getRows() != null && mData.getData().getRows().size() > 0) {
                // On a refresh the search results are always cleared. arrayList is cleared only
                // outside search mode, so a search refresh keeps the unfiltered rows for later.
                if (isRefresh) {
                    mSelectList.clear();
                    if (!isSearch) {
                        arrayList.clear();
                    }
                }

                // Rows are appended to whichever list matches the mode. On load-more this adds a
                // page to the end; on refresh it fills the list just cleared.
                if (isSearch) {
                    mSelectList.addAll(mData.getData().getRows());
                    mAdapter.setData(mSelectList);
                } else {
                    arrayList.addAll(mData.getData().getRows());
                    mAdapter.setData(arrayList);

                }

            } else {
                // An empty page shown during load-more is ignored and the current rows stay. An
                // empty refresh drops the old rows, as a refresh with rows does, and shows only the
                // welcome row.
                if (isRefresh) {
                    mSelectList.clear();
                    if (!isSearch) {
                        arrayList.clear();
                    }
                    // A fresh list holds the welcome row, so arrayList stays empty rather than
                    // getting the welcome row back.
                    List<HomeAgencyListData> list = new ArrayList<>();
                    HomeAgencyListData welcomeRow = new HomeAgencyListData();
                    welcomeRow.setUserName("欢迎加入");
                    welcomeRow.setDealContent("点击这里开始使用班马经纪人APP");
                    welcomeRow.setFrist(true);
                    list.add(welcomeRow);
                    if (isSearch) {
                        showToast("没有搜索到相关会员信息");
                    }
                    mAdapter.setData(list);
                }

            }


        } else {
            // A failed refresh shows only the welcome row, as an empty one does, and leaves
            // arrayList unchanged; a failed load-more takes its page back.
            if (isRefresh) {
                List<HomeAgencyListData> list = new ArrayList<>();
                HomeAgencyListData welcomeRow = new HomeAgencyListData();
                welcomeRow.setUserName("欢迎加入");
                welcomeRow.setDealContent("点击这里开始使用班马经纪人APP");
                welcomeRow.setFrist(true);
                list.add(welcomeRow);
                mAdapter.setData(list);

            } else {
                // Lowering index makes the next load-more ask for the same page again, e.g. a
                // failed page 3 leaves index at 2.
                index--;
            }
            // Reached after any failed reply while in search mode, whether it was a refresh or a
            // load-more.
            if (isSearch) {
                showToast("没有搜索到相关会员信息");
            }

        }
    }

    @Override
    public void stopRefresh() {
        // isRefresh picks which spinner to stop. refreshHomeAgencyData reads the same flag, so for
        // a refresh reply it must run before this call clears it.
        if (isRefresh) {
            isRefresh = false;
            refreshLayout.finishRefreshing();

        } else {
            // Ends the load-more footer; isRefresh is already false here.
            refreshLayout.finishLoadmore();

        }
    }

    @Override
    public void showToast(String content) {
        ToastUtil(content);
    }

    @Override
    protected HomeAgencyPersenter getPresenter() {
        // Gives the presenter the activity and this view, so its replies reach
        // refreshHomeAgencyData and stopRefresh.
        return new HomeAgencyPersenter(_mActivity, this);
    }


    /**
     * 获取首页的代理会员信息，有搜索和未搜索
     *
     * @param str 搜索的字段，有搜索的地方传字段过来，没有则传空字段
     */
    private void getHomeAgencyData(String str) {
        Map<String, String> map = new HashMap<>();
        // offset is the page number, not a row offset, and limit is the page size of 20. Page 2 is
        // sent as offset "2", limit "20".
        map.put("offset", index + "");
        map.put("limit", 20 + "");
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        map.put("searchParam", str);
        // The token and agent id come from shared preferences; an empty searchParam asks for the
        // unfiltered list.
        map.put("dealType", "1");
        map.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        mPresenter.getHomeAgency(map);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_agency;
    }


    /**
     * Also reached through the view binder's debounced listener; isFastDoubleClick drops quick
     * repeats as a second guard.
     */
    @OnClick({R.id.lin_search})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_search:
                searchParam = edtSearch.getText().toString();
                // A non-empty query starts a fresh first-page search. It sets isRefresh because
                // stopRefresh will then end the refresh spinner and refreshHomeAgencyData will
                // replace the rows.
                if (!TextUtils.isEmpty(searchParam)) {
                    index=1;
                    isSearch = true;
                    isRefresh= true;
                    getHomeAgencyData(searchParam);


                } else {
                    // An empty query leaves search mode but keeps the rows on screen; it only
                    // shows a prompt.
                    isSearch = false;
                    showToast("请输入搜索内容");
                }
                break;
        }
    }

}
