package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * TongLian member check reply; flag "1" opens the wallet, "2" asks for the SMS identity check first.
 */
public class VerifyMemberResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Compare flag as text with "1" or "2". Any other value, or null data, matches neither.
         */
        private String flag;
        private String mobile;

        public String getFlag() {
            return flag;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
