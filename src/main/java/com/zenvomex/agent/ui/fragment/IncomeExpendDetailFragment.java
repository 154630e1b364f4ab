/*
 * Shows the income/expense detail screen. It has a fixed title and two tabs, income records and
 * expense details. The tabs are backed by IncomeDetailFragment and ExpendDetailFragment inside a
 * view pager, which is linked to a SmartTabLayout. The close button goes back.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class IncomeExpendDetailFragment extends BaseMvpFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tab_layout)
    SmartTabLayout tab_layout;
    @Bind(R.id.view_pager)
    ViewPager view_pager;

    public static IncomeExpendDetailFragment newInstance() {
        return new IncomeExpendDetailFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText("收支明细");
        initTabLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_incomeexpend_detail;
    }

    private void initTabLayout() {
        // getChildFragmentManager is used because the pages are nested inside this fragment. The
        // order of the add calls sets both the tab order and the page order.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(_mActivity)
                .add("收入记录", IncomeDetailFragment.class)
                .add("支出明细", ExpendDetailFragment.class)
                .create()
        );
        view_pager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both page fragments alive. Switching tabs
        // therefore does not rebuild a page and repeat its first load.
        view_pager.setOffscreenPageLimit(1);
        // The tab strip is linked only after the pager has its adapter, because it builds its tabs
        // from that adapter.
        tab_layout.setViewPager(view_pager);
    }

    @OnClick(R.id.fl_close)
    public void onViewClicked(View view) {
        // Only the close id is handled here; unlike the bind-result screen, there is no extra
        // fast-double-click guard.
        if( view.getId() == R.id.fl_close ) {
            _mActivity.onBackPressed();
        }
    }
}
