package com.zenvomex.agent.data;

/**
 * A row of the task list; getItemType tells the adapter which layout it takes (0 daily task,
 * 1 monthly task, 2 daily title, 3 monthly title).
 */
public abstract class BaseTaskType {

    public abstract int getItemType();
}
