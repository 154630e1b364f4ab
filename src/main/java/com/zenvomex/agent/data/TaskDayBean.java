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

            @Override
            public int getItemType() {
                return 0;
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

            @Override
            public int getItemType() {
                return 1;
            }
        }

        public static class DayTaskTitle extends BaseTaskType {
            @Override
            public int getItemType() {
                return 2;
            }
        }

        public static class MonthTaskTitle extends BaseTaskType {
            @Override
            public int getItemType() {
                return 3;
            }
        }
    }
}
