package com.zenvomex.agent.data;

/**
 * Member dashboard reply; data holds the counts.
 */
public class HomeMember extends BaseResult {
    /**
     * Null when the reply carries no data; check it before reading the counts.
     */
    private HomeMemberData data;

    public HomeMemberData getData() {
        return data;
    }
}
