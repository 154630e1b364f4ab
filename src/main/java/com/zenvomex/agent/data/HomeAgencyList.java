/*
 * Wraps one page of to-do rows in data.rows; data and rows have getters only.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

/**
 * To-do list reply; data.rows holds one page.
 */
public class HomeAgencyList extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until deserialized.
         */
        private List<HomeAgencyListData> rows;

        public List<HomeAgencyListData> getRows() {
            return rows;
        }
    }
}
