package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Reply before binding a card; data carries the card holder name.
 */
public class GotoBindCardResult extends BaseResult {
    /**
     * Null when the reply lacks data; check it before reading userName.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
