package com.zenvomex.agent.data;

/**
 * Bank name lookup reply; data is the bank name.
 */
public class BankcardNameModel extends BaseResult {
    /**
     * Plain text bank name, or null when the reply has no data.
     */
    private String data;

    public String getData() {
        return data;
    }
}
