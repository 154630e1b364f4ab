package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Common reply envelope {code, message}; code is a String such as "200".
 */
public class BaseResult implements Serializable {
    /**
     * Compare with "200".equals(getCode()); this also copes with a null code.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
