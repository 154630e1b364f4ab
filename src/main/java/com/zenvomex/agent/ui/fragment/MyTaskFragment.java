/*
 * Shows a task list screen. When onLazyInitView runs, it sets the page title, and setdata fills
 * the RecyclerView with a fixed list of daily and monthly tasks, each group led by a title row. A
 * tap on a task row is resolved by looking up its position in the same list that backs the
 * adapter, and shows a toast. The back button returns to the previous screen.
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
import com.zenvomex.agent.data.BaseTaskType;
import com.zenvomex.agent.data.CommissionBean;
import com.zenvomex.agent.data.TaskDayBean;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.zenvomex.agent.ui.adapter.MyTaskAdapter;
import com.zenvomex.agent.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */
public class MyTaskFragment extends BaseMvpFragment {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.textView20)
    TextView textView20;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    JoneBaseAdapter<CommissionBean.RedTask> joneBaseAdapter;

    /**
     * The argument Bundle is empty, and the fragment reads no arguments.
     */
    public static MyTaskFragment newInstance() {

        Bundle args = new Bundle();
        MyTaskFragment fragment = new MyTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        textView20.setText("我的任务");

        setdata();
    }

    public void setdata(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Holds the mixed row types in display order. With two tasks of each kind it has six
        // items: 0 is the daily title, 1–2 are daily tasks, 3 is the monthly title and 4–5 are
        // monthly tasks. It is final so the click listener below can read it.
        final List<BaseTaskType> BaseAllTaskList = new ArrayList<>();
        // 每日任务
        BaseAllTaskList.add(new TaskDayBean.TaskData.DayTaskTitle());
        int dayTaskcount = 2;
        // 每日任务
        for (int i=0;i<dayTaskcount;i++){

            TaskDayBean.TaskData.DayTask daytask= new TaskDayBean.TaskData.DayTask();
            // Contents are numbered from zero, so the two daily rows read "天天0" and "天天1".
            daytask.setTaskContent("天天"+i);
            BaseAllTaskList.add(daytask);
        }
        // 每月任务
        BaseAllTaskList.add(new TaskDayBean.TaskData.MonthTaskTitle());
        int monthcount = 2;
        for (int i=0;i<monthcount;i++){

            TaskDayBean.TaskData.MonthTask monthTask = new TaskDayBean.TaskData.MonthTask();
            monthTask.setTaskContent("月月"+i);
            BaseAllTaskList.add(monthTask);
        }

        // The adapter receives the whole mixed list and decides there how each BaseTaskType
        // subtype is drawn.
        MyTaskAdapter myTaskAdapter = new MyTaskAdapter(BaseAllTaskList);
        recyclerView.setAdapter(myTaskAdapter);

        myTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into BaseAllTaskList. This
                // holds only while the adapter shows that list in order with no extra rows. For
                // example, position 4 is the first MonthTask, so the toast shows "月月0" followed by
                // the monthly suffix.
                BaseTaskType baseTaskType = BaseAllTaskList.get(position);
                if (baseTaskType instanceof TaskDayBean.TaskData.DayTask){
                    TaskDayBean.TaskData.DayTask dayTask = (TaskDayBean.TaskData.DayTask) baseTaskType ;
                    ToastUtil(dayTask.getTaskContent()+"每日任务");
                }else if (baseTaskType instanceof TaskDayBean.TaskData.MonthTask){
                    TaskDayBean.TaskData.MonthTask monthTask = (TaskDayBean.TaskData.MonthTask) baseTaskType ;
                    ToastUtil(monthTask.getTaskContent()+"每月任务");
                }else if (baseTaskType instanceof TaskDayBean.TaskData.MonthTaskTitle){
                }else if (baseTaskType instanceof TaskDayBean.TaskData.DayTaskTitle){
                }


            }
        });
    }

    /**
     * Builds a JoneBaseAdapter over CommissionBean.RedTask items with the item_my_task layout.
     * Each row registers tv_go_finish and rl_content as child-click targets, which are then
     * reported to the child-click listener.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        joneBaseAdapter = new JoneBaseAdapter<CommissionBean.RedTask>(recyclerView, R.layout.item_my_task) {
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
                childView.getId();
            }
        });
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        // Returns early on a rapid second tap, so a quick double tap cannot trigger back
        // navigation twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_task_fragment;
    }
}
