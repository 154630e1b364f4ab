package com.zenvomex.agent.data;

/**
 * A row of the task list: a title or a task of the day or of the month (TaskDayBean.TaskData).
 */
public abstract class BaseTaskType {
}
