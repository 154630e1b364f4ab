/*
 * Holds a response with a code, a message, a success flag and a nested UserInfoChild of profile
 * details. The outer getters return their fields as they are, so getData can return null. Each
 * UserInfoChild getter replaces a null field or the text "null" with a default, so none of those
 * getters returns null.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String code;
    private String msg;
    private boolean success;
    private UserInfoChild data;


    public String getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }


    public boolean isSuccess() {
        return success;
    }


    public UserInfoChild getData() {

        return data;
    }


    public class UserInfoChild implements Serializable {

        private String responseBy;
        private String mobile;
        private String gender;
        private String name;
        private String position;
        private String pipelineSchoolName;


        /**
         * Unlike the other child getters, the fallback here is "1" rather than an empty string, so
         * a missing gender is reported as that code.
         */
        public String getGender() {
            if (gender == null || gender.equals("null")) {
                return "1";
            }
            return gender;
        }


        public String getMobile() {
            if (mobile == null || mobile.equals("null")) {
                return "";
            }
            return mobile;
        }

        public String getName() {
            if (name == null || name.equals("null")) {
                return "";
            }
            return name;
        }

        public String getPosition() {
            if (position == null || position.equals("null")) {
                return "";
            }
            return position;
        }


        public String getResponseBy() {
            if (responseBy == null || responseBy.equals("null")) {
                return "";
            }
            return responseBy;
        }

        public String getPipelineSchoolName() {
            if (pipelineSchoolName == null || pipelineSchoolName.equals("null")) {
                return "";
            }

            return pipelineSchoolName;
        }
    }
}
