package com.zenvomex.agent.data;

/**
 * First-login check reply; data is true when the number has not logged in before.
 */
public class FirstLoginResult extends BaseResult {
    /**
     * A primitive, so a reply without data reads as false: not a first login.
     */
    private boolean data;

    public boolean isData() {
        return data;
    }
}
