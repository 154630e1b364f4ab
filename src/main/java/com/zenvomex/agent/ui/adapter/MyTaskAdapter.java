/*
 * Maps each task-list item to one of four row kinds by its runtime class and registers one
 * provider per kind, so the list library can choose the layout and binding for every row; the
 * providers are registered once, from the constructor.
 */
package com.zenvomex.agent.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.zenvomex.agent.data.BaseTaskType;
import com.zenvomex.agent.data.TaskDayBean;
import com.zenvomex.agent.provider.DayTitleProvider;
import com.zenvomex.agent.provider.EveryDayTaskProvider;
import com.zenvomex.agent.provider.EveryMonthTaskProvider;
import com.zenvomex.agent.provider.MonthTitleProvider;

import java.util.List;

/**
 * Task list with four row kinds: daily task 0, monthly task 1, daily title 2, monthly title 3.
 */
public class MyTaskAdapter extends MultipleItemRvAdapter<BaseTaskType, BaseViewHolder> {

    /**
     * finishInitialize must follow super(data), because it is the step that calls
     * registerItemProvider.
     */
    public MyTaskAdapter(List<BaseTaskType> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(BaseTaskType item) {
        if (item instanceof TaskDayBean.TaskData.DayTask) {
            return 0;
        } else if (item instanceof TaskDayBean.TaskData.MonthTask) {
            return 1;
        } else if (item instanceof TaskDayBean.TaskData.DayTaskTitle) {
            return 2;
        }
        // Any item that is none of the three checked classes falls through to kind 3, the monthly
        // title.
        return 3;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new EveryDayTaskProvider());
        mProviderDelegate.registerProvider(new EveryMonthTaskProvider());
        mProviderDelegate.registerProvider(new DayTitleProvider());
        mProviderDelegate.registerProvider(new MonthTitleProvider());
    }
}
