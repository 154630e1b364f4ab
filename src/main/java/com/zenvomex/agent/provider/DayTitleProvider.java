/*
 * Tells the multi-type adapter how to show a day-task title row: view type 2 with the
 * item_day_task_title layout, distinct from the sibling providers' 0, 1 and 3.
 */
package com.zenvomex.agent.provider;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.TaskDayBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

public class DayTitleProvider extends BaseItemProvider<TaskDayBean.TaskData.DayTaskTitle, BaseViewHolder>{

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_day_task_title;
    }

    @Override
    public void convert(BaseViewHolder helper, TaskDayBean.TaskData.DayTaskTitle data, int position) {

    }

}
