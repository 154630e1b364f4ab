/*
 * Shows a commission list under a fixed title, with a back button. onLazyInitView sets the title,
 * builds the adapter in initRecycleView and then fills it in setdata with three items built
 * locally, without sending any request. Each row registers two child views for clicks through the
 * adapter, and the back area hands control to the host activity's back handling.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.data.CommissionBean;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.zenvomex.agent.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCommissionFragment extends BaseMvpFragment {

    /**
     * Created in initRecycleView. setdata uses it, so initRecycleView has to run first, as it does
     * in onLazyInitView.
     */
    JoneBaseAdapter<CommissionBean.RedTask> joneBaseAdapter;

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.textView20)
    TextView textView20;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MyCommissionFragment newInstance() {
        Bundle args = new Bundle();
        MyCommissionFragment fragment = new MyCommissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        textView20.setText("我的佣金");
        initRecycleView();
        setdata();
    }

    /**
     * Builds three RedTask items whose corner marker is a fixed text followed by the index 0, 1 or
     * 2. It wraps them in a CommissionBean and gives that bean's data list to the adapter.
     */
    public void setdata(){

        CommissionBean taskBean=new CommissionBean();
        List<CommissionBean.RedTask> redTaskList=new ArrayList<>();
        for(int i=0;i<3;i++){
            CommissionBean.RedTask redTask=new CommissionBean.RedTask();
            redTask.setCornerMarker("邀请好友入职领红包"+i);
            redTaskList.add(redTask);
        }
        taskBean.setData(redTaskList);
        joneBaseAdapter.setData(taskBean.getData());



    }


    /**
     * 初始化佣金列表
     */
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row registers tv_go_finish and rl_content as child click sources, so taps on them
        // reach the listener set below.
        joneBaseAdapter = new JoneBaseAdapter<CommissionBean.RedTask>(recyclerView, R.layout.item_commission) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, CommissionBean.RedTask model) {
                helper.setItemChildClickListener(R.id.tv_go_finish);
                helper.setItemChildClickListener(R.id.rl_content);
            }
        };
        recyclerView.setAdapter(joneBaseAdapter);
        joneBaseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                switch (childView.getId()) {
                    case R.id.tv_go_finish:

                        break;
                    case R.id.rl_content:
                        break;
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {

        return R.layout.my_commission_fragment;
    }


    /**
     * Drops a fast double click, then passes the back area's click to the host activity's
     * onBackPressed.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
        }

    }
}
