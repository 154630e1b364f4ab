/*
 * Extends the common envelope with a list of DataItem records. Each record keeps its description,
 * time and changeValue as Strings, so amounts are text, not numbers.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

/**
 * Income or expense records of one page.
 */
public class IncomeExpendModel extends BaseResult {
    /**
     * Null when the reply carries no list.
     */
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    public static class DataItem implements Serializable {
        private String description;
        private String createTime;
        private String changeValue;

        public String getDescription() {
            return description;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getChangeValue() {
            return changeValue;
        }
    }
}
