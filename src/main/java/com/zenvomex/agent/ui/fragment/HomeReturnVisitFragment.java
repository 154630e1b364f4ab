/*
 * Shows a paged list of member records with a search box; tapping an item opens a web page for
 * that member, and a long press opens a call, copy or view dialog. Every load goes through
 * getHomeAgencyData, which sends the current page number and filter to the presenter; the answer
 * comes back through refreshHomeAgencyData and then stopRefresh. The flags isRefresh and isSearch
 * are set before each request. They decide whether the answer replaces or extends the list, and
 * whether it goes into the search list or the main list. A fixed welcome item fills the list until
 * real rows arrive and whenever a first-page load returns nothing.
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
import butterknife.ButterKnife;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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

/**
 * 回访记录
 */
public class HomeReturnVisitFragment extends BaseMvpFragment<HomeAgencyPersenter> implements HomeAgencyContract.View {

    /**
     * These fields are filled by the generated binder and set to null again by unbind, which is
     * why every refresh trigger first checks refreshLayout for null.
     */
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.rv_agency)
    RecyclerView rvAgency;
    @Bind(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Raw adapter shared by both item listeners; they cast its entries back to HomeAgencyListData
     * by position.
     */
    private JoneBaseAdapter mAdapter;
    /**
     * Page number sent to the server. It is reset to 1 on pull-down and on a new search, and
     * raised by one before each load-more, so two load-mores after a refresh ask for pages 2 and
     * then 3.
     */
    private int index = 1;//当前页码
    private int oldndex = 0;
    /**
     * True while a first-page request is pending. It stops the visibility hooks from starting a
     * second refresh, makes refreshHomeAgencyData replace instead of append, and tells stopRefresh
     * which indicator to finish.
     */
    private boolean isRefresh;//判断数据是否是刷新获取

    private RxPermissions rxPermissions;
    private HomeAgentDialog homeAgentDialog;
    /**
     * Unfiltered rows. The list starts with the welcome item, and the adapter gets it back when
     * the search box is emptied.
     */
    List<HomeAgencyListData> arrayList;
    /**
     * Captured only when the search row is tapped and reused by later refreshes and load-mores
     * while isSearch is true, so typing does not change results until the next tap.
     */
    private String searchParam = "";//搜索功能的搜索条件
    /**
     * Search result pages are collected here, apart from arrayList, so the unfiltered rows stay
     * intact during a search.
     */
    private List<HomeAgencyListData> mSelectList;
    private boolean isSearch;//是否搜索

    public static HomeReturnVisitFragment newInstance() {

        Bundle args = new Bundle();

        HomeReturnVisitFragment fragment = new HomeReturnVisitFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The permission helper is made here, before the list is built, because the call action in the
     * long-press dialog asks for CALL_PHONE through it.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        rxPermissions = new RxPermissions(_mActivity);
        initView();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 每次显示Fragment的时候刷新界面
            if (refreshLayout != null && !isRefresh) {
                refreshLayout.startRefresh();
            }
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (refreshLayout != null && !isRefresh) {
                refreshLayout.startRefresh();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null && !isRefresh) {
            refreshLayout.startRefresh();
        }
    }
    /**
     * 刷新数据
     */
    public void refreshLoadData(){
        // Lets outside code ask for the same guarded first-page reload.
        if (refreshLayout != null && !isRefresh) {
            refreshLayout.startRefresh();
        }
    }
    private void initView() {
        //加载固定数据
        mSelectList=new ArrayList<>();
        // Seeds the list with one welcome item flagged with setFrist(true). Both item listeners
        // check that flag, so a tap on this item posts an event instead of opening a member page.
        arrayList=new ArrayList<>();
        HomeAgencyListData homeAgencyListData=new HomeAgencyListData();
        homeAgencyListData.setUserName("欢迎加入");
        homeAgencyListData.setDealContent("点击这里开始使用班马经纪人APP");
        homeAgencyListData.setFrist(true);
        arrayList.add(homeAgencyListData);
        // The pull-down header and the size limits are set before the target view, and all of this
        // happens before any refresh can be started.
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(120);
        refreshLayout.setBottomHeight(40);
        refreshLayout.setMaxBottomHeight(80);
        refreshLayout.setTargetView(rvAgency);
        // startRefresh from the hooks above also ends up in onRefresh, so pull-down and
        // programmatic reloads share this path.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                index = 1;//每次下拉刷新从第一页查询
                //获取数据刷新
                try {
                    // Posts a RefreshUrl event with a fixed code on each pull-down. Any exception
                    // from the post is swallowed, so the reload below still runs.
                    EventBus.getDefault().post(new RefreshUrl(1009022));
                }catch (Exception e){

                }
                // Set before the request so the answer replaces the list and stopRefresh finishes
                // the pull-down indicator.
                isRefresh = true;
                // While a search is active, a pull-down reloads page 1 of the last search, not the
                // unfiltered list.
                if (isSearch) {
                    getHomeAgencyData(searchParam);
                } else {
                    getHomeAgencyData("");
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Cleared so the answer is appended, and so stopRefresh finishes the load-more
                // footer.
                isRefresh = false;
                // The page number is raised before the request, so the next load-more asks for the
                // page after this one.
                index++;
                if (isSearch) {
                    getHomeAgencyData(searchParam);
                } else {
                    getHomeAgencyData("");
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        rvAgency.setLayoutManager(linearLayoutManager);
        // Binds each row from its model; fields that are empty hide their views, so rows never
        // show stale values from a reused holder.
        mAdapter = new JoneBaseAdapter<HomeAgencyListData>(rvAgency, R.layout.adapter_agency) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, HomeAgencyListData model) {
                // Taps and long presses are both registered on the row container, lin_item, which
                // routes them to the two listeners set further down.
                helper.setItemChildClickListener(R.id.lin_item);
                helper.setItemChildLongClickListener(R.id.lin_item);
                //如果年龄不为空就显示年龄
                if (!TextUtils.isEmpty(model.getAge())) {
                    helper.setVisibility(R.id.tv_user_age, View.VISIBLE);
                    helper.setText(R.id.tv_user_age, model.getAge() + "岁");
                } else {
                    helper.setVisibility(R.id.tv_user_age, View.GONE);
                }
                //显示性别
                helper.setVisibility(R.id.img_user_gender, TextUtils.isEmpty(model.getGender()) ? View.GONE : View.VISIBLE);
                // The label reads woman only when gender is "2"; any other non-empty value reads
                // man, and an empty gender hides the label.
                helper.setText(R.id.img_user_gender, Res.getString("2".equals(model.getGender()) ? R.string.woman : R.string.man));
                // The avatar is cropped to a circle, and the default avatar stands in both while
                // loading and on error.
                ImageView imageView = helper.getImageView(R.id.img_user_avatar);
                //显示头像
                Glide.with(mContext)
                        .load(model.getHeadimg())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .crossFade()
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .into(imageView);
                //显示时间
                if (!TextUtils.isEmpty(model.getCreateTimeTimeStamp())) {
                    helper.setVisibility(R.id.tv_time, View.VISIBLE);
                    // The timestamp is parsed as milliseconds and compared with the current time.
                    // A same-day record shows hour and minute; an older one shows month and day. A
                    // non-numeric string makes parseLong throw.
                    boolean isToday = DateUtils.isLikeDay(Long.parseLong(model.getCreateTimeTimeStamp()), System.currentTimeMillis());
                    if (isToday) {
                        helper.setText(R.id.tv_time, CommonUtils.getStringByFormat(Long.parseLong(model.getCreateTimeTimeStamp()), "HH:mm"));
                    } else {
                        helper.setText(R.id.tv_time, CommonUtils.getStringByFormat(Long.parseLong(model.getCreateTimeTimeStamp()), "MM-dd"));
                    }
                } else {
                    helper.setVisibility(R.id.tv_time, View.GONE);
                }
                //显示名字
                helper.setText(R.id.tv_user_name, model.getUserName());
                //显示回复内容
                helper.setText(R.id.tv_content, model.getDealContent());
                //显示未读数
                helper.setVisibility(R.id.rl_red_pornt, !TextUtils.isEmpty(model.getTotal()) ? View.VISIBLE : View.GONE);
                // The unread count is set even when its badge is hidden by an empty total.
                helper.setText(R.id.red_pront, model.getTotal());
            }
        };
        // Long press reads phone, member id and resume id for the pressed row. The dialog is
        // created once and reused, and its listener is replaced on each press, so the buttons
        // always act on the row pressed last.
        mAdapter.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup parent, View childView, final int position) {
                final String phone= ((HomeAgencyListData) mAdapter.getData().get(position)).getMobile();
                final String memberId=((HomeAgencyListData) mAdapter.getData().get(position)).getMemberId();
                final String resumeId=((HomeAgencyListData) mAdapter.getData().get(position)).getResumeId();
                if (homeAgentDialog == null) {
                    homeAgentDialog = new HomeAgentDialog(_mActivity);
                }
                homeAgentDialog.setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, int viewId) {
                        // Rapid repeat taps on the dialog buttons are dropped.
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        switch (viewId) {
                            case R.id.btn_call_phone://打电话功能
                                homeAgentDialog.dismiss();
                                if (!TextUtils.isEmpty(phone)) {
                                    // If CALL_PHONE is granted, the phone is dialed; if it is
                                    // refused, nothing happens. An empty phone skips the request
                                    // entirely.
                                    _mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rxPermissions
                                                    .request(Manifest.permission.CALL_PHONE)
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean aBoolean) throws Exception {
                                                            if (aBoolean) {//获取拨号权限
                                                                // ACTION_CALL places the call directly and does not
                                                                // open the dialer.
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
                            case R.id.btn_copy_phone://复制手机号
                                homeAgentDialog.dismiss();
                                if (!TextUtils.isEmpty(phone)) {
                                    // Copies the phone only when it is non-empty; the dialog is
                                    // dismissed either way.
                                    AppUtils.copy(phone, _mActivity);
                                }
                                break;
                            case R.id.btn_look_data://查看资料
                                homeAgentDialog.dismiss();
                                // Builds the same page request as a plain tap: index 13 and a
                                // PublicModle whose URL carries the stored agent id and token plus
                                // this member's id, phone and resume id.
                                Bundle bundle = new Bundle();
                                bundle.putInt("index", 13);
                                PublicModle publicModle = new PublicModle();
                                publicModle.setmUrl("https://h5.agent.example/index.html#/memberService?appSource=Android&userId="+ AbSharedUtil.getString(_mActivity, "YLJJRID")+"&token="+AbSharedUtil.getString(_mActivity, "token")+"&memberId="+memberId+"&mobile="+phone+"&resumeId="+resumeId+"&clientId="+ CommonUtils.getUserDiviceID()
                                );
                                bundle.putSerializable("serializable", publicModle);
                                // The welcome item opens no member page and posts a RefreshUrl
                                // event with another fixed code instead.
                                if (!((HomeAgencyListData) mAdapter.getData().get(position)).isFrist()) {
                                    JumpBearingActivity.newInstance(_mActivity, bundle);
                                } else {
                                    EventBus.getDefault().post(new RefreshUrl(1009023));//固定控件数据
                                }
                                break;
                            case R.id.lin_parent://取消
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
        // A plain tap opens the same member page as the dialog's view action, without showing the
        // dialog, and drops rapid repeats.
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                String phone= ((HomeAgencyListData) mAdapter.getData().get(position)).getMobile();
                String memberId=((HomeAgencyListData) mAdapter.getData().get(position)).getMemberId();
                String resumeId=((HomeAgencyListData) mAdapter.getData().get(position)).getResumeId();
                Bundle bundle = new Bundle();
                bundle.putInt("index", 13);
                PublicModle publicModle = new PublicModle();
                publicModle.setmUrl("https://h5.agent.example/index.html#/memberService?appSource=Android&userId="+ AbSharedUtil.getString(_mActivity, "YLJJRID")+"&token="+AbSharedUtil.getString(_mActivity, "token")+"&memberId="+memberId+"&mobile="+phone+"&resumeId="+resumeId+"&clientId="+ CommonUtils.getUserDiviceID());
                bundle.putSerializable("serializable", publicModle);
                if (!((HomeAgencyListData) mAdapter.getData().get(position)).isFrist()) {
                    JumpBearingActivity.newInstance(_mActivity, bundle);
                } else {
                    EventBus.getDefault().post(new RefreshUrl(1009023));//固定控件数据
                }
            }
        });
        // The adapter is seeded with the welcome item, so the list is not empty before the first
        // response arrives.
        rvAgency.setAdapter(mAdapter);
        mAdapter.setData(arrayList);
        // Only emptying the box does anything: it leaves search mode and shows the unfiltered rows
        // again. Typing alone never starts a search.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    isSearch = false;
                    mAdapter.setData(arrayList);
                    Log.d("arrrss",arrayList.size()+"");
                }
            }
        });
        // Hands the search field to GrowingIO's text tracking.
        GrowingIO.getInstance().trackEditText(edtSearch);
    }

    /**
     * Returns the entries of arrayList whose user name contains s. An empty s matches every entry,
     * and an entry with a null name throws.
     */
    private List<HomeAgencyListData> isContanit(String s) {
        List<HomeAgencyListData> list = new ArrayList<>();
        for (HomeAgencyListData d : arrayList) {
            if (d.getUserName().contains(s)) {
                list.add(d);
            }
        }
        return list;
    }

    @Override
    public void refreshHomeAgencyData(HomeAgencyList homeAgencyList) {
        if (homeAgencyList.getCode().equals("200")) {
            if (homeAgencyList.getData()!=null&&homeAgencyList.getData().getRows()!=null&& homeAgencyList.getData().getRows().size() > 0) {
                if (isRefresh) {
                    mSelectList.clear();
                    if (!isSearch) {
                        arrayList.clear();
                    }
                }
                if (isSearch) {//搜索
                    mSelectList.addAll(homeAgencyList.getData().getRows());
                    mAdapter.setData(mSelectList);
                } else {
                    arrayList.addAll(homeAgencyList.getData().getRows());
                    mAdapter.setData(arrayList);
                }
            } else {
                // With no rows on a first-page load, a new local list holding only a welcome item
                // is shown; the arrayList and mSelectList fields stay untouched. On a load-more
                // with no rows, nothing changes.
                if (isRefresh) {
                    List<HomeAgencyListData> arrayList= new ArrayList<>();
                    HomeAgencyListData homeAgencyListData=new HomeAgencyListData();
                    homeAgencyListData.setUserName("欢迎加入");
                    homeAgencyListData.setDealContent("点击这里开始使用班马经纪人APP");
                    homeAgencyListData.setFrist(true);
                    arrayList.add(homeAgencyListData);
                    if (isSearch) {
                        showToast("没有搜索到相关会员信息");
                    }
                    mAdapter.setData(arrayList);
                }
            }
        } else {
            // A code other than "200" is handled like an empty result: a new welcome list on
            // first-page loads, and no change on load-more.
            if (isRefresh) {
                List<HomeAgencyListData> arrayList= new ArrayList<>();
                HomeAgencyListData homeAgencyListData=new HomeAgencyListData();
                homeAgencyListData.setUserName("欢迎加入");
                homeAgencyListData.setDealContent("点击这里开始使用班马经纪人APP");
                homeAgencyListData.setFrist(true);
                arrayList.add(homeAgencyListData);
                if (isSearch) {
                    showToast("没有搜索到相关会员信息");
                }
                mAdapter.setData(arrayList);
            }
        }
    }

    @Override
    public void stopRefresh() {
        if (isRefresh) {
            isRefresh = false;
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    @Override
    protected HomeAgencyPersenter getPresenter() {
        return new HomeAgencyPersenter(_mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the generated binder requires, or binding fails.
        return R.layout.fragment_home_agency;
    }

    /**
     * offset carries the page number, not a row count, so the third page sends 3 with a fixed
     * limit of 20. The stored token and agent id are read fresh on every call, and dealType is
     * fixed at 2.
     */
    private void getHomeAgencyData(String s) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", "" + index);
        params.put("limit", "20");
        params.put("token", AbSharedUtil.getString(_mActivity, "token"));
        params.put("searchParam", s);
        params.put("dealType","2");
        params.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        mPresenter.getHomeAgency(params);
    }

    @OnClick({R.id.lin_search})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            //搜索功能
            case R.id.lin_search:
                searchParam = edtSearch.getText().toString();
                if (!TextUtils.isEmpty(searchParam)) {
                    index = 1;
                    isSearch = true;
                    isRefresh = true;
                    getHomeAgencyData(searchParam);
                } else {
                    isSearch = false;
                    showToast("请输入搜索内容");
                }
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        Log.d("xiaohui","");
    }
}
