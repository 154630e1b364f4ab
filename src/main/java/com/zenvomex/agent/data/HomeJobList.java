package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

/**
 * Old-style job list reply {code, msg, success, data}.
 */
public class HomeJobList implements Serializable {
    private boolean success;
    private String code;
    private String msg;
    private List<HomeJobListItem> data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<HomeJobListItem> getData() {
        return data;
    }
}
