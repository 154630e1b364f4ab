/*
 * Holds a list of RedTask items, and both levels are Serializable. RedTask has only a setter, so
 * its cornerMarker can be written but not read through this class.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

/**
 * Placeholder commission list.
 */
public class CommissionBean implements Serializable {
    private List<RedTask> data;

    public List<RedTask> getData() {
        return data;
    }

    public void setData(List<RedTask> data) {
        this.data = data;
    }

    public static class RedTask implements Serializable {
        private String cornerMarker;

        public void setCornerMarker(String cornerMarker) {
            this.cornerMarker = cornerMarker;
        }
    }
}
