/*
 * Tells the multi-type adapter how to show a daily task row: view type 0 with the item_my_task
 * layout, distinct from the sibling providers' 1, 2 and 3.
 */
package com.zenvomex.agent.provider;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.TaskDayBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

public class EveryDayTaskProvider extends BaseItemProvider<TaskDayBean.TaskData.DayTask, BaseViewHolder>{

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_my_task;
    }

    @Override
    public void convert(BaseViewHolder helper, TaskDayBean.TaskData.DayTask data, int position) {

    }

}
