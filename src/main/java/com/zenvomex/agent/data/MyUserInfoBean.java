/*
 * Personal center reply on the BaseResult envelope; every DataBean field is a String with a getter
 * only.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Personal center reply; gender is "男" or "女".
 */
public class MyUserInfoBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String gender;
        private String staffImg;
        private String corpTouchName;
        private String userName;
        /**
         * score and monthEntry are text, so callers must convert them before doing any arithmetic.
         */
        private String score;
        private String monthEntry;

        public String getGender() {
            return gender;
        }

        public String getStaffImg() {
            return staffImg;
        }

        public String getCorpTouchName() {
            return corpTouchName;
        }

        public String getUserName() {
            return userName;
        }

        public String getScore() {
            return score;
        }

        public String getMonthEntry() {
            return monthEntry;
        }
    }
}
