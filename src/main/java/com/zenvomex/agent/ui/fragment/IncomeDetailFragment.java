/*
 * Shows income records as a paged list that the user can pull to refresh. Lazy init creates the
 * adapter and then the refresh layout. Starting the refresh layout fires the first request through
 * the presenter, and load-more asks for the next page. The presenter returns the page to
 * refreshIncomeExpendDetail, then calls refreshIncomeExpendFinally to stop the spinner and, after
 * a refresh, to switch the empty state. mIsRefresh and mIndex are set by the refresh listener
 * before each request and read back by both callbacks.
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

public class IncomeDetailFragment extends BaseMvpFragment<IncomeDetailPresenter>
        implements IncomeDetailContract.View {

    @Bind(R.id.ll_loading)
    LoadingLayout ll_loading;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * The adapter's data list is the only store of loaded rows: a refresh clears it and each
     * successful page is appended to it.
     */
    private JoneBaseAdapter<IncomeExpendModel.DataItem> mDataAdapter;

    /**
     * True for a pull-to-refresh and false for a load-more; the callbacks use it to choose between
     * clearing and appending, and to pick which spinner to stop.
     */
    private boolean mIsRefresh;
    /**
     * Pages are 1-based: a refresh resets to 1 and each load-more adds one, which a failed
     * load-more takes back.
     */
    private int mIndex = 1;
    /**
     * A page with fewer rows than this is taken as the last page; it must match the "size" value
     * sent in requestIncomeExpendDetail.
     */
    private final int default_pagesize = 20;

    @Override
    protected IncomeDetailPresenter getPresenter() {
        return new IncomeDetailPresenter(_mActivity,this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The adapter must exist before initRefresh runs, because initRefresh ends with
        // startRefresh, and the response handler writes into mDataAdapter.
        initRecycleView();
        initRefresh();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity , LinearLayoutManager.VERTICAL , false);
        recyclerView.setLayoutManager(layoutManager);
        // Each row shows the description, the creation time and the change value with a "+"
        // prefix, drawn in the color_ff4c00 color.
        mDataAdapter = new JoneBaseAdapter<IncomeExpendModel.DataItem>(recyclerView,R.layout.item_income_layout){
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, IncomeExpendModel.DataItem itemData) {
                helper.setText(R.id.tv_type,itemData.getDescription());
                helper.setText(R.id.tv_time,itemData.getCreateTime());
                helper.setText(R.id.tv_num,"+" + itemData.getChangeValue());
                helper.getTextView(R.id.tv_num).setTextColor(getResources().getColor(R.color.color_ff4c00));
            }
        };
        recyclerView.setAdapter(mDataAdapter);
    }

    private void initRefresh() {
        ProgressLayout progressLayout = new ProgressLayout(_mActivity);
        mRefreshLayout.setHeaderView(progressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setHeaderHeight(100);
        mRefreshLayout.setMaxHeadHeight(120);
        mRefreshLayout.setBottomHeight(40);
        mRefreshLayout.setMaxBottomHeight(80);
        mRefreshLayout.setTargetView(recyclerView);
        // Load-more starts off and is only turned on after a full page arrives.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mIsRefresh = true;
                mIndex = 1;
                requestIncomeExpendDetail();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mIsRefresh = false;
                // For example, after page 1 has returned 20 rows, load-more asks for page 2; if
                // that fails, the response handler sets mIndex back to 1.
                mIndex += 1;
                requestIncomeExpendDetail();
            }
        });
        // This opens the screen with a refresh, which makes the first request for page 1.
        mRefreshLayout.startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    private void requestIncomeExpendDetail() {
        Map<String,String> params = new HashMap<>();
        // The agent id and the token come from shared preferences under these keys.
        params.put("agentId",AbSharedUtil.getString("YLJJRID"));
        params.put("size","20");
        params.put("page",mIndex + "");
        params.put("operateType","1");
        params.put("token",AbSharedUtil.getString("token"));
        mPresenter.requestIncomeExpendDetail(params);
    }

    @Override
    public void refreshIncomeExpendDetail(IncomeExpendModel incomeExpendModel) {
        // Only responses with code "200" and a non-null data list change the list; anything else
        // (null when the request failed) leaves it as it was, and a failed load-more's page is
        // asked for again next time.
        if( incomeExpendModel != null && incomeExpendModel.getData() != null && TextUtils.equals(incomeExpendModel.getCode(),"200") ) {
            // A refresh clears the old rows, also when it returns none.
            if( mIsRefresh ) {
                mDataAdapter.getData().clear();
            }
            // An empty page adds no rows and leaves the load-more switch as it was.
            if( incomeExpendModel.getData() != null && incomeExpendModel.getData().size() > 0 ) {
                mDataAdapter.getData().addAll(incomeExpendModel.getData());
                // For example, 20 rows turn load-more on; 7 rows turn it off, so the user cannot
                // ask for a page past the end.
                if( incomeExpendModel.getData().size() < default_pagesize ) {
                    mRefreshLayout.setEnableLoadmore(false);
                } else {
                    mRefreshLayout.setEnableLoadmore(true);
                }
            }
            // This runs even when nothing was added, so a refresh that cleared the list and got no
            // rows shows an empty list.
            mDataAdapter.notifyDataSetChanged();
        } else if( !mIsRefresh ) {
            mIndex -= 1;
        }
    }

    @Override
    public void refreshIncomeExpendFinally() {
        // Only a refresh updates the empty state; a load-more just closes the footer spinner.
        if(mIsRefresh) {
            mRefreshLayout.finishRefreshing();
            // For example, a refresh that returns no rows leaves the list empty, so the loading
            // layout switches to its empty state.
            if( mDataAdapter.getData() != null && mDataAdapter.getData().size() > 0 ) {
                setViewViable(true);
            } else {
                setViewViable(false);
            }
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showToast(String msg) {
        // ToastUtil comes from the base fragment and shows the presenter's message.
        ToastUtil(msg);
    }

    // 0 shows the content, 1 shows the empty state
    private void setViewViable(boolean isViable) {
        if (isViable) {
            ll_loading.setStatus(0);
        } else {
            ll_loading.setStatus(1);
        }
    }
}
