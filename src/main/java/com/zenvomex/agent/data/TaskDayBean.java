/*
 * Nests four BaseTaskType subclasses inside TaskData: day and month tasks that hold content, and
 * two title types, so one list can mix headers and tasks and tell them apart by type. Unlike most
 * beans here, these classes are not Serializable.
 */
package com.zenvomex.agent.data;

/**
 * Task list rows: titles and tasks of the day and of the month.
 */
public class TaskDayBean {

    public static class TaskData {

        public static class DayTask extends BaseTaskType {
            private String taskContent;

            public String getTaskContent() {
                return taskContent;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }
        }

        public static class MonthTask extends BaseTaskType {
            private String taskContent;

            public String getTaskContent() {
                return taskContent;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }
        }

        /**
         * The title types carry no fields; their class alone marks the row.
         */
        public static class DayTaskTitle extends BaseTaskType {
        }

        public static class MonthTaskTitle extends BaseTaskType {
        }
    }
}
