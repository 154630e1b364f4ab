/*
 * Login reply built on the BaseResult envelope. DataBean carries the user profile and the token,
 * with getters only.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Login reply. The message is read through getMsg.
 */
public class LoginData extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Delegates to BaseResult.getMessage, so getMsg and getMessage always return the same value.
     */
    public String getMsg() {
        return getMessage();
    }

    public static class DataBean implements Serializable {
        private String userId;
        private String name;
        private String gender;
        private String age;
        private String level;
        private String company;
        private String imgFlag;
        /**
         * statusNo and auditingFailReason are plain Strings; this class gives their values no
         * meaning.
         */
        private String statusNo;
        /**
         * The token travels inside data, not in the envelope.
         */
        private String token;
        private String auditingFailReason;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getLevel() {
            return level;
        }

        public String getCompany() {
            return company;
        }

        public String getImgFlag() {
            return imgFlag;
        }

        public String getStatusNo() {
            return statusNo;
        }

        public String getToken() {
            return token;
        }

        public String getAuditingFailReason() {
            return auditingFailReason;
        }
    }
}
