/*
 * Searches posts or companies by the text typed in et_search and lists the paged results. Typing
 * shows two choice rows that echo the text, and picking one or pressing the keyboard's search key
 * starts a pull refresh. The refresh listener resets paging and calls loadPostList, which builds
 * the query and passes it to the presenter. The presenter reports back through refreshPostInfo,
 * which replaces or extends the adapter's rows, and through refreshPostfinally, which closes the
 * spinner and decides on the retry panel. mIsRefresh and mIndex link each request to how its reply
 * is applied, so they must be set before loadPostList runs.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.HomePostContract;
import com.zenvomex.agent.data.PostModelBeanNew;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.presenter.HomePostPresenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.LoadingLayout;
import com.zenvomex.agent.util.NetworkUtils;
import com.zenvomex.agent.util.StringUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位搜索fragment
 */

public class PostSearchFragment extends BaseMvpFragment<HomePostPresenter> implements HomePostContract.View {
    @Bind(R.id.net_lin)
    NestedScrollView net_lin;
    @Bind(R.id.ll_loading)
    LoadingLayout ll_loading;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Holds the rows shown in recyclerView. refreshPostInfo edits its data list in place and then
     * calls notifyDataSetChanged, and item clicks read the clicked row's id from the same list by
     * position.
     */
    private JoneBaseAdapter<PostModelBeanNew.DataBean.RowsBean> mJobDataAdapter;
    /**
     * Set to "异常" by showToast on a network-error message and cleared by the next reply, so
     * net_lin shows until a search gets through.
     */
    String notNet = "";
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_search_clear)
    ImageView iv_search_clear;
    @Bind(R.id.tv_gojob_home)
    TextView tv_gojob_home;
    @Bind(R.id.try_load)
    TextView try_load;
    @Bind(R.id.sear_company)
    TextView sear_company;
    @Bind(R.id.sear_post)
    TextView sear_post;
    @Bind(R.id.company_lin)
    LinearLayout company_lin;
    @Bind(R.id.post_lin)
    LinearLayout post_lin;

    //刷新数据和更多列表
    private boolean mIsRefresh = true;
    /**
     * Sent unchanged as the "sort" field of every request; nothing in this class assigns it again.
     */
    private String mOderType = "defaultSort";
    /**
     * Page counter sent as "offset": 0 on refresh and retry, plus one per load-more that brings
     * rows, so it counts pages and not rows (third page is offset 2, limit 20).
     */
    private int mIndex = 0;
    //是否搜索岗位
    private boolean isSearchJob;
    /**
     * Keeps the last reply so fillItemData can read the reply-wide getCorpTouchId flag while it
     * draws each row. Each reply that arrives while the views exist overwrites it, empty replies
     * included.
     */
    private PostModelBeanNew postModelBeanNew = null;

    /**
     * Stores index under "type" in the arguments; this class never reads it back.
     */
    public static PostSearchFragment newInstance(int index) {
        Bundle args = new Bundle();
        PostSearchFragment fragment = new PostSearchFragment();
        args.putInt("type", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HomePostPresenter getPresenter() {
        // Returns a new presenter bound to the host activity and this view; loadPostList calls
        // getPresenter() for every request.
        return new HomePostPresenter(_mActivity, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragement_post_search;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: initRecycleView creates the adapter that refreshPostInfo later fills, and
     * initRefresh installs the listener that starts each request. All three rely on the views that
     * the ViewBinder has bound.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initSearchEdittext();
        initRecycleView();
        initRefresh();
    }

    /**
     * true shows the company and post choice rows and hides ll_loading; false does the reverse.
     * Every reply passes false, so the choices disappear once results arrive, and typing brings
     * them back.
     */
    public void setViewGone(boolean vis) {
        if (vis) {
            company_lin.setVisibility(View.VISIBLE);
            post_lin.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
        } else {
            company_lin.setVisibility(View.GONE);
            post_lin.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Echoes the typed text in both choice rows so the user sees what each row will search for;
     * afterTextChanged calls it only with non-empty text.
     */
    public void syncSearchContent(String content) {
        sear_post.setText("" + content);
        sear_company.setText("" + content);
    }

    /**
     * The company and post rows set isSearchJob before startRefresh, so loadPostList, reached
     * through the refresh listener, puts the text under corpName or title. Clearing the text sets
     * ll_loading to status 0 and, through afterTextChanged, hides the choice rows. The home link
     * reaches this method but has no action in it.
     */
    @OnClick({R.id.tv_gojob_home, R.id.img_back, R.id.iv_search_clear, R.id.company_lin, R.id.try_load, R.id.post_lin})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                _mActivity.onBackPressed();
                break;
            case R.id.iv_search_clear:
                et_search.setText("");
                ll_loading.setStatus(0);
                break;
            case R.id.company_lin:
                isSearchJob = false;
                mRefreshLayout.startRefresh();
                break;
            case R.id.post_lin:
                isSearchJob = true;
                mRefreshLayout.startRefresh();
                break;
            case R.id.try_load:
                // Retry restarts at the first page as a refresh, so its result replaces the list
                // even after a failed load-more.
                mIndex = 0;
                mIsRefresh = true;
                loadPostList();
                break;
            case R.id.tv_gojob_home:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are ignored. A message containing the network-error text sets notNet, so
        // refreshPostfinally keeps the retry panel up even while the device reports a connection.
        if (!StringUtils.isEmpty(msg)) {
            if (msg.contains("网络连接异常，稍后重试")) {
                notNet = "异常";
            }
            ToastUtil(msg);
        }
    }

    /**
     * Applies one page of results. It clears notNet and shows the results area first, and returns
     * early if the views are already gone. A reply with at least one row either replaces the list
     * (refresh) or appends to it (load-more). Example: after two pages of 20, a load-more that
     * returns 7 rows leaves 47 items.
     */
    @Override
    public void refreshPostInfo(PostModelBeanNew postModelBean) {
        notNet = "";
        setViewGone(false);
        if (mRefreshLayout == null) {
            return;
        }
        this.postModelBeanNew = postModelBean;
        if (postModelBean != null && postModelBean.getData() != null && postModelBean.getData().getPageResult().getRows() != null && postModelBean.getData().getPageResult().getRows().size() > 0) {
            setViewViable(true);
            if (mIsRefresh) {
                mJobDataAdapter.getData().clear();
                List<PostModelBeanNew.DataBean.RowsBean> rowsBeanList = postModelBean.getData().getPageResult().getRows();
                mJobDataAdapter.getData().addAll(rowsBeanList);
            } else {
                mJobDataAdapter.getData().addAll(postModelBean.getData().getPageResult().getRows());
            }
            mJobDataAdapter.notifyDataSetChanged();
            // Load-more starts disabled in initRefresh, and both branches turn it on here, so
            // paging becomes possible only after the first search has answered.
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            if (postModelBean == null) {
                // A null reply sets status 0 here; on a refresh, setViewViable(false) just below
                // overrides it with status 1.
                setViewViable(true);
            }
            // An empty refresh clears old results; an empty or failed load-more keeps the list and
            // rolls mIndex back, so its page is asked for again.
            if (mIsRefresh) {
                setViewViable(false);
                mJobDataAdapter.getData().clear();
                mJobDataAdapter.notifyDataSetChanged();
            } else {
                // Example: the load-more for the third page raised mIndex from 1 to 2; an empty
                // reply sets it back to 1, so the next load-more asks for offset 2 again.
                mIndex -= 1;
            }
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * 加载完成调用
     */
    @Override
    public void refreshPostfinally() {
        // Offline shows the retry panel; the spinner is finished below either way.
        if (!NetworkUtils.isNetConnected(_mActivity)) {
            // The retry panel shows whenever the device has no connection, whatever notNet holds.
            net_lin.setVisibility(View.VISIBLE);
        } else {
            // While online, notNet still set means the last showToast reported a network error and
            // no reply has cleared it since, so the retry panel stays visible.
            if (notNet.equals("异常")) {
                net_lin.setVisibility(View.VISIBLE);
            } else {
                net_lin.setVisibility(View.GONE);
            }
        }
        if (mRefreshLayout == null)
            return;
        // mIsRefresh still holds the mode that the finished request was started with, so it picks
        // which spinner to close: the header for a refresh or the footer for a load-more.
        if (mIsRefresh) {
            mRefreshLayout.finishRefreshing();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        Log.i("POST===", mJobDataAdapter.getData().size() + "====");
    }

    /**
     * Installs two listeners on et_search. The text watcher switches between the choice rows and
     * the results area as the text becomes empty or non-empty. The editor action listener starts a
     * search from the keyboard.
     */
    private void initSearchEdittext() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the clear icon together with the choice rows; any other text
                // shows both and copies the text into the rows.
                if (TextUtils.isEmpty(editable.toString())) {
                    iv_search_clear.setVisibility(View.GONE);
                    setViewGone(false);
                } else {
                    iv_search_clear.setVisibility(View.VISIBLE);
                    setViewGone(true);
                    syncSearchContent(editable.toString());
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed (returns true) even when the text is blank, in which
                // case only a prompt toast appears; other editor actions return false and are left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    hideSoftInput();
                    //实现搜索功能
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        Toast toast = Toast.makeText(_mActivity, "请输入搜索内容", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        // This uses whatever isSearchJob holds at the moment. Before any choice
                        // row has been picked it is false, so a keyboard search sends the text as
                        // corpName.
                        mRefreshLayout.startRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

        //捕获输入框
        GrowingIO.getInstance().trackEditText(et_search);
    }

    /**
     * Maps true to ll_loading status 0 and false to status 1; refreshPostInfo passes false only
     * for a refresh that returned no rows.
     */
    private void setViewViable(boolean vis) {
        if (vis) {
            ll_loading.setStatus(0);
        } else {
            ll_loading.setStatus(1);
        }
    }

    /**
     * Sets up a vertical list whose rows are drawn by fillItemData from each RowsBean, and opens a
     * position's detail page when it is tapped.
     */
    private void initRecycleView() {
        final LinearLayoutManager llm = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        mJobDataAdapter = new JoneBaseAdapter<PostModelBeanNew.DataBean.RowsBean>(recyclerView, R.layout.item_good_job_forth) {
            // Every view the row touches is set in both branches, because recycled holders keep
            // the previous row's text and visibility. When getCorpTouchId is "1", the subsidy
            // badge follows isSubsidy and the reward is hidden. Otherwise the reward shows only
            // for a money value above zero: "15" shows ￥15, while "0" or empty hides it. INVISIBLE
            // keeps the reward's space in the row layout.
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, PostModelBeanNew.DataBean.RowsBean model) {
                //1：空薪推荐
                if (TextUtils.equals(model.getIsSkySalary(), "1")) {
                    helper.getView(R.id.img_xin).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.img_xin).setVisibility(View.GONE);
                }

                if (postModelBeanNew != null && postModelBeanNew.getData() != null && TextUtils.equals(postModelBeanNew.getData().getCorpTouchId(), "1")) {
                    //补贴
                    if (TextUtils.equals(model.getIsSubsidy(), "1")) {
                        helper.getView(R.id.img_bu).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.img_bu).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.fl_reward).setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.isEmpty(model.getMoney())) {
                        helper.getView(R.id.fl_reward).setVisibility(View.INVISIBLE);
                    } else {
                        if (Double.parseDouble(model.getMoney()) <= 0) {
                            helper.getView(R.id.fl_reward).setVisibility(View.INVISIBLE);
                        } else {
                            helper.getView(R.id.fl_reward).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_reward, "￥" + model.getMoney());
                        }
                    }
                    helper.getView(R.id.img_bu).setVisibility(View.GONE);
                }

                // Only gender codes 0, 1 and 2 produce a label; any other code leaves sex empty,
                // and tv_label01 is then hidden.
                String sex = "";
                if (model.getGender() == 0) {
                    sex = "男女不限";
                } else if (model.getGender() == 1) {
                    sex = "男";
                } else if (model.getGender() == 2) {
                    sex = "女";
                }
                if (!StringUtils.isEmpty(sex)) {
                    helper.setText(R.id.tv_label01, "" + sex);
                    helper.getView(R.id.tv_label01).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_label01).setVisibility(View.GONE);
                }

                // Both age bounds must be non-zero: 18 and 45 show "18～45岁", while a zero in
                // either bound hides the label.
                if (model.getAgeFrom() != 0 && model.getAgeTo() != 0) {
                    helper.setText(R.id.tv_label02, "" + model.getAgeFrom() + "～" + model.getAgeTo() + "岁");
                    helper.getView(R.id.tv_label02).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_label02).setVisibility(View.GONE);
                }


                if (!StringUtils.isEmpty(model.getTotalSalary())) {
                    helper.setText(R.id.tv_money, "" + model.getTotalSalary());
                } else {
                    helper.setText(R.id.tv_money, "");
                }
                if (!TextUtils.isEmpty(model.getWorkAddress())) {
                    // An address that contains "null" anywhere is shown blank, just as an empty
                    // one is.
                    if (!model.getWorkAddress().contains("null"))
                        helper.setText(R.id.tv_focus, model.getWorkAddress());
                    else helper.setText(R.id.tv_focus, "");
                } else {
                    helper.setText(R.id.tv_focus, "");
                }
                if (TextUtils.isEmpty(model.getTitle())) {
                    helper.setText(R.id.tv_company_name, "");
                } else {
                    helper.setText(R.id.tv_company_name, model.getTitle());
                }
                // The placeholder image stands in both while loading and on failure, and
                // dontAnimate sets the logo without a transition, which suits recycled rows.
                Glide.with(_mActivity).load(model.getCorpImg()).placeholder(R.mipmap.item_job_placeholder_img).error(R.mipmap.item_job_placeholder_img).dontAnimate().into(helper.getImageView(R.id.img_logo));
            }

        };
        recyclerView.setAdapter(mJobDataAdapter);
        mJobDataAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Negative positions are ignored; any other position is looked up in the adapter's
                // data list to get the row id.
                if (position < 0) {
                    return;
                }
                //防止二次点击
                if (!CommonUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 13);
                    PublicModle model = new PublicModle();
                    // The detail address is built from the stored agent id and token, the row's id
                    // and the device id. It travels in a PublicModle under "serializable", with
                    // index 13, to JumpBearingActivity.
                    model.setmUrl("https://h5.example/#/positionDetail?appSource=Android" + "&userId=" + AbSharedUtil.getString(_mActivity, "YLJJRID") + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&positionId=" + mJobDataAdapter.getData().get(position).getId() + "&clientId=" + CommonUtils.getUserDiviceID());
                    bundle.putSerializable("serializable", model);
                    //跳转H5
                    JumpBearingActivity.newInstance(_mActivity, bundle);
                }
            }
        });
    }

    /**
     * Configures the pull header and the load-more footer, and leaves load-more disabled until
     * refreshPostInfo turns it on. onRefresh restarts at page 0 in replace mode. onLoadMore
     * advances mIndex before the request, and refreshPostInfo undoes that step when the page comes
     * back empty.
     */
    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setHeaderHeight(100f);
        mRefreshLayout.setMaxHeadHeight(120f);
        mRefreshLayout.setBottomHeight(40f);
        mRefreshLayout.setMaxBottomHeight(80f);
        mRefreshLayout.setTargetView(recyclerView);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mIsRefresh = true;
                mIndex = 0;
                loadPostList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mIsRefresh = false;
                mIndex += 1;
                loadPostList();
            }
        });
    }

    /**
     * Builds the request from paging and search state. offset is mIndex as a page counter, limit
     * is 20, and token and sort are added as well. searchMap is a JSON string with agentId, a
     * fixed workBranchId "0", the trimmed text under title or corpName according to isSearchJob,
     * and empty filter fields. Example: a post search for " cook " on the second page sends offset
     * 1, limit 20 and a searchMap with "title":"cook". A JSONException is only printed, and
     * searchMap then carries the keys put before it.
     */
    public void loadPostList() {
        Map<String, String> map = new HashMap<>();
        map.put("offset", "" + mIndex);
        map.put("limit", String.valueOf(20));
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        map.put("sort", mOderType);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
            jsonObject.put("workBranchId", "0");
            if (isSearchJob) {
                jsonObject.put("title", et_search.getText().toString().trim());
            } else {
                jsonObject.put("corpName", et_search.getText().toString().trim());
            }
            jsonObject.put("isSkySalary", "");
            jsonObject.put("isSubsidy", "");
            jsonObject.put("IsCommissionMoney", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("searchMap", jsonObject.toString());
        //获取岗位
        getPresenter().showPostList(map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
