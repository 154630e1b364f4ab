/*
 * Holds an agent's profile. code, message and token have setters, but data has only a getter, so
 * DataBean fields come only from deserialization. The outer class and DataBean are both
 * Serializable, as a Bundle requires.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Agent profile reply; code, message and token are also set locally to pass the audit state in a Bundle.
 */
public class AgentInfo implements Serializable {
    private String code;
    private String message;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * This field is declared below the accessors but belongs to the same reply, and it is null
     * until deserialization fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String userName;
        private String idCardValue;
        private String gender;
        private String staffImg;

        public String getUserName() {
            return userName;
        }

        public String getIdCardValue() {
            return idCardValue;
        }

        public String getGender() {
            return gender;
        }

        public String getStaffImg() {
            return staffImg;
        }
    }
}
