/*
 * Holds an app-update response with the status fields msg, code and success, plus a nested
 * APPUpdates with the update details; both classes expose getters only.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

public class AppUpdate implements Serializable {


    /**
     * msg:返回错误的信息<br>
     * code:返回码
     */
    private String msg;
    private String code;

    private boolean success;
    private APPUpdates data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public APPUpdates getData() {
        return data;
    }

    /**
     * As a non-static inner class, each instance references an enclosing AppUpdate, which
     * serialization writes too.
     */
    public class APPUpdates implements Serializable {

        /*
返回版本类型
 */
        private String type;

        private String url;
        /**
         * Held as a String, so comparing versions needs parsing: as strings, "10" sorts before
         * "9".
         */
        private String versionCode;
        private String updateMessage;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

    }

}
