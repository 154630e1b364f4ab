/*
 * Tells the multi-type adapter how to show a monthly task row: view type 1 with the
 * item_month_task layout, distinct from the sibling providers' 0, 2 and 3.
 */
package com.zenvomex.agent.provider;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.TaskDayBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

public class EveryMonthTaskProvider extends BaseItemProvider<TaskDayBean.TaskData.MonthTask, BaseViewHolder>{

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_month_task;
    }

    @Override
    public void convert(BaseViewHolder helper, TaskDayBean.TaskData.MonthTask data, int position) {

    }

}
