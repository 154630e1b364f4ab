/*
 * Holds the job hall chips as DataBean items, with a setter for each field.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

/**
 * Job label chips of the job hall.
 */
public class HomeJobLabelsData implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * This is client-side selection state. It defaults to false, so freshly loaded chips start
         * unselected until setSelected is called.
         */
        private boolean selected;
        private String typeName;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
