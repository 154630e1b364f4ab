package com.zenvomex.agent.data;

/**
 * Withdrawal reply; data is the protocol page URL when code is "400".
 */
public class CashWithdrawalResult extends BaseResult {
    /**
     * Only meaningful when code is "400"; otherwise it may be null.
     */
    private String data;

    public String getData() {
        return data;
    }
}
