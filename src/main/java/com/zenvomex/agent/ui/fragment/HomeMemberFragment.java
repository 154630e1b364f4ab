/*
 * Shows a three-column grid of placeholder job items followed by one foot cell, inside a
 * pull-to-refresh layout. On lazy init it configures the refresh header, sets up the grid's layout
 * manager and adapter, and loads sixteen models: fifteen items plus the foot. For each position,
 * the adapter chooses whether the item or the foot view shows and which horizontal and vertical
 * divider lines are drawn, so the last column and the last row get no trailing divider. Tapping an
 * item shows a toast; tapping the foot also opens JumpBearingActivity.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.data.JobDataModel;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMemberFragment extends BaseMvpFragment {
    /**
     * The arguments bundle is empty, so the fragment depends on no arguments.
     */
    public static HomeMemberFragment newInstance() {
        Bundle args = new Bundle();
        HomeMemberFragment fragment = new HomeMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound to the layout's views by the paired ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.rv_custom)
    RecyclerView rvCustom;
    private JoneBaseAdapter mAdapter;
    List<JobDataModel> arrayList;
    @Bind(R.id.nest_scrollview)
    NestedScrollView nestedScrollView;
    @Bind(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_member;
    }

    /**
     * Needs refreshLayout, rvCustom and nestedScrollView already bound, since it configures all
     * three.
     */
    private void initRefresh() {
        final ProgressLayout headerView = new ProgressLayout(_mActivity);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(120);
        refreshLayout.setBottomHeight(40);
        refreshLayout.setMaxBottomHeight(80);
        refreshLayout.setTargetView(rvCustom);
        // Load-more is off, so the bottom heights set above take no effect while this holds.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The refresh is finished at once because this listener loads no data.
                refreshLayout.finishRefreshing();
            }


        });
        // The grid does not scroll itself because nested scrolling is disabled on it, so the outer
        // NestedScrollView's position decides when a pull can refresh.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // pull-to-refresh only when scrolled to the top
                refreshLayout.setEnableRefresh(scrollY == 0);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRefresh();
        // The 3 columns here must match the divisor 3 used by the divider arithmetic in
        // fillItemData.
        rvCustom.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        rvCustom.setFocusableInTouchMode(false);
        rvCustom.setNestedScrollingEnabled(false);  //禁止滑动
        mAdapter = new JoneBaseAdapter<JobDataModel>(rvCustom, R.layout.adapter_custom_label) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, JobDataModel model) {
                // Position 0 sets the item, foot and horizontal divider views, and shows the
                // vertical divider when more rows follow the first.
                if (position == 0) {
                    // With 16 models, 16 > 3, so a second row exists and the first cell draws its
                    // bottom divider.
                    helper.setVisibility(R.id.view_lin_v, getData().size() > 3 ? View.VISIBLE : View.GONE);
                    if (model.isIsfoot()) {
                        helper.setVisibility(R.id.lin_foot_view, View.VISIBLE);
                        helper.setVisibility(R.id.lin_item, View.GONE);
                        helper.setVisibility(R.id.view_lin_h, View.GONE);
                    } else {
                        helper.setVisibility(R.id.lin_foot_view, View.GONE);
                        helper.setVisibility(R.id.lin_item, View.VISIBLE);
                        helper.setVisibility(R.id.view_lin_h, View.VISIBLE);
                    }
                } else {
                    if (position != 0) {
                        if (model.isIsfoot()) {
                            helper.setVisibility(R.id.lin_foot_view, View.VISIBLE);
                            helper.setVisibility(R.id.lin_item, View.GONE);
                        } else {
                            helper.setVisibility(R.id.lin_foot_view, View.GONE);
                            helper.setVisibility(R.id.lin_item, View.VISIBLE);
                        }
                        // A remainder of 0 means the cell is in the third column. The horizontal
                        // divider is also hidden on the last cell: for the foot at position 15, 16
                        // % 3 = 1, but 15 + 1 equals the size of 16.
                        int columnRemainder = (position + 1) % 3;
                        if (columnRemainder == 0 || position + 1 == getData().size()) {//每行第3个位置
                            helper.setVisibility(R.id.view_lin_h, View.GONE);
                        } else {
                            helper.setVisibility(R.id.view_lin_h, View.VISIBLE);
                        }
                        // Compares the row this cell is in with the total row count. For size 16:
                        // sizeFullRows 5 plus sizeExtraRow 1 gives rowCount 6. At position 15,
                        // fullRows 5 plus partialRow 1 equals 6, so the divider is hidden. At
                        // position 14, fullRows 5 plus 0 gives 5, so it stays visible.
                        int fullRows = (position + 1) / 3;
                        int sizeFullRows = getData().size() / 3;
                        int sizeRemainder = getData().size() % 3;
                        int sizeExtraRow = sizeRemainder == 0 ? 0 : 1;
                        int rowCount = sizeFullRows + sizeExtraRow;
                        int partialRow = columnRemainder == 0 ? 0 : 1;
                        if (fullRows + partialRow == rowCount) {//最后一行不显示
                            helper.setVisibility(R.id.view_lin_v, View.GONE);
                        } else {
                            helper.setVisibility(R.id.view_lin_v, View.VISIBLE);
                        }
                    }
                }
                // Both child views are registered on every cell, whichever is visible; the
                // listener below dispatches by the clicked view's id.
                helper.setItemChildClickListener(R.id.lin_item);
                helper.setItemChildClickListener(R.id.lin_foot_view);
            }
        };
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.lin_foot_view:
                        ToastUtil("position==" + position + "添加");
                        Bundle bundle = new Bundle();
                        // The bundle carries the key "index" with the value 6 into
                        // JumpBearingActivity.newInstance.
                        bundle.putInt("index", 6);
                        JumpBearingActivity.newInstance(_mActivity, bundle);
                        break;
                    case R.id.lin_item:
                        ToastUtil("position==" + position);
                        break;
                }
            }
        });
        // Builds fifteen placeholder models whose messages are "i==0" through "i==14", then
        // appends the foot model so that it is always the last position.
        arrayList = new ArrayList();
        for (int i = 0; i < 15; i++) {
            JobDataModel model = new JobDataModel();
            model.setMsg("i==" + i);
            arrayList.add(model);
        }
        JobDataModel footModel = new JobDataModel();
        footModel.setIsfoot(true);
        arrayList.add(footModel);
        // The adapter is attached before setData supplies the sixteen models.
        rvCustom.setAdapter(mAdapter);
        mAdapter.setData(arrayList);
    }
}
