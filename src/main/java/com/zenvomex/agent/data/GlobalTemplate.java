/*
 * Holds a generic response with a success flag, code, message, string payload and unread value;
 * only unRead has a setter.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

public class GlobalTemplate implements Serializable {
    private boolean success;

    private String code, message;

    private String data;

    private String unRead;

    public GlobalTemplate() {
    }

    public String getMsg() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Maps a null payload to an empty string, so callers need no null check; the other getters
     * return raw values.
     */
    public String getData() {
        if (null == data) {
            return "";
        }
        return data;
    }

    public String getUnRead() {
        return unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }
}
