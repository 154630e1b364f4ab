/*
 * Shows a paged list of expense records in a pull-to-refresh RecyclerView, with each amount
 * printed after a minus sign. A pull-to-refresh or a load-more first sets the mode flag and the
 * page number, then builds a request map that it hands to the presenter. The answer comes back
 * through the two contract callbacks. refreshIncomeExpendDetail replaces or appends rows and turns
 * load-more on only after a full page. refreshIncomeExpendFinally stops the matching spinner and,
 * after a refresh, switches the loading layout by whether any rows exist.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.IncomeDetailContract;
import com.zenvomex.agent.data.IncomeExpendModel;
import com.zenvomex.agent.presenter.IncomeDetailPresenter;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.LoadingLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.HashMap;
import java.util.Map;

public class ExpendDetailFragment extends BaseMvpFragment<IncomeDetailPresenter> implements IncomeDetailContract.View {

    @Bind(R.id.ll_loading)
    LoadingLayout ll_loading;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * 1-based page number sent as "page". A refresh resets it to 1 and each load-more raises it by
     * one, so the first load-more after a refresh asks for page 2.
     */
    private int mIndex = 1;
    /**
     * Sent as "size", and also the full-page threshold: a page with fewer rows than this switches
     * load-more off.
     */
    private final int default_pagesize = 20;
    private JoneBaseAdapter<IncomeExpendModel.DataItem> mDataAdapter;

    /**
     * 标识是否为刷新（否则为加载更多）
     */
    private boolean mIsRefresh;

    @Override
    protected IncomeDetailPresenter getPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // contract callbacks below.
        return new IncomeDetailPresenter(_mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The adapter is created before initRefresh starts the first request, whose callbacks read
        // mDataAdapter.
        initRecycleView();
        initRefresh();
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        mDataAdapter = new JoneBaseAdapter<IncomeExpendModel.DataItem>(recyclerView, R.layout.item_income_layout) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, IncomeExpendModel.DataItem model) {
                helper.setText(R.id.tv_type, model.getDescription());
                helper.setText(R.id.tv_time, model.getCreateTime());
                // The value is joined after a "-" as text, so a change value of 50 shows as -50.
                helper.setText(R.id.tv_num, "-"+model.getChangeValue());
            }
        };
        recyclerView.setAdapter(mDataAdapter);
    }

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setHeaderHeight(100f);
        mRefreshLayout.setMaxHeadHeight(120f);
        mRefreshLayout.setBottomHeight(40);
        mRefreshLayout.setMaxBottomHeight(80);
        mRefreshLayout.setTargetView(recyclerView);
        // Load-more stays off until a response brings a full page of default_pagesize rows.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // A refresh always restarts from page 1, and sets the flag so the result replaces
                // the rows instead of being appended.
                mIsRefresh = true;
                mIndex = 1;
                requestIncomeExpendDetail();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                mIsRefresh = false;
                // mIndex is raised before the request and lowered again if the request fails, so
                // the next load-more asks for the same page.
                mIndex++;
                requestIncomeExpendDetail();
            }
        });
        // Starts a refresh from code, which runs onRefresh above and so loads page 1 once the view
        // is set up.
        mRefreshLayout.startRefresh();
    }

    /**
     * 获取支出明细收入明细信息
     */
    private void requestIncomeExpendDetail() {

        // Every value is put in as a string, including the numeric size and page.
        Map map = new HashMap();
        // The token and agent id are read by key on each request, so a changed stored value
        // reaches the next page.
        map.put("token", AbSharedUtil.getString("token"));
        map.put("agentId", AbSharedUtil.getString("YLJJRID"));
        map.put("size", default_pagesize + "");
        map.put("page", mIndex + "");
        // Every request from this fragment sends the constant operateType "2".
        map.put("operateType", "2");

        mPresenter.requestIncomeExpendDetail(map);
    }

    @Override
    public void refreshIncomeExpendDetail(IncomeExpendModel model) {
        // A null model (a failed request), null data or any code other than "200" leaves the list
        // and the load-more state untouched, and takes back a load-more's page; the spinner is
        // still stopped by refreshIncomeExpendFinally.
        if (null != model && null != model.getData() && TextUtils.equals(model.getCode(), "200")) {
            // Only a pull-to-refresh clears the rows, also when it returns none; load-more appends
            // page mIndex after the rows already shown, and an empty page adds nothing.
            if (mIsRefresh) {
                mDataAdapter.getData().clear();
            }
            if (null != model.getData() && model.getData().size() > 0) {
                mDataAdapter.getData().addAll(model.getData());

                // With 20 rows, load-more turns on; with 7 rows, it turns off. An empty page
                // leaves it as it was.
                if (model.getData().size() < default_pagesize)
                    mRefreshLayout.setEnableLoadmore(false);
                else
                    mRefreshLayout.setEnableLoadmore(true);
            }

            // Also runs after a refresh that returned no rows, so the cleared rows leave the
            // screen.
            mDataAdapter.notifyDataSetChanged();
        } else if (!mIsRefresh) {
            mIndex--;
        }

    }

    @Override
    public void refreshIncomeExpendFinally() {
        // The mode flag set when the request started picks which of the two spinners is finished.
        if (mIsRefresh) {
            mRefreshLayout.finishRefreshing();
            // Only a refresh switches the loading layout, by whether the adapter now holds any
            // rows; a load-more leaves the layout as it was.
            if (null != mDataAdapter.getData() && mDataAdapter.getData().size() > 0) {
                setViewViable(true);
            } else {
                setViewViable(false);
            }
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showToast(String message) {
        // Passes the presenter's message to ToastUtil, which this class calls without declaring
        // it.
        ToastUtil(message);
    }

    private void setViewViable(boolean isVisiable) {
        // true maps to LoadingLayout status 0 and false to status 1.
        if (isVisiable) ll_loading.setStatus(0);
        else ll_loading.setStatus(1);
    }
}
