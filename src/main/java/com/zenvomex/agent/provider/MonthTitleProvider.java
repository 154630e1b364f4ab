/*
 * Tells the multi-type adapter how to show a month-task title row: view type 3 with the
 * item_month_task_title layout, distinct from the sibling providers' 0, 1 and 2.
 */
package com.zenvomex.agent.provider;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.TaskDayBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

public class MonthTitleProvider extends BaseItemProvider<TaskDayBean.TaskData.MonthTaskTitle, BaseViewHolder>{

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_month_task_title;
    }

    @Override
    public void convert(BaseViewHolder helper, TaskDayBean.TaskData.MonthTaskTitle data, int position) {

    }

}
