package com.zenvomex.agent.data;

/**
 * Unread message count reply.
 */
public class HomeUserUnRead extends BaseResult {
    /**
     * The count sits at top level as text, not under data; parse it before comparing with zero.
     */
    private String unRead;

    public String getUnRead() {
        return unRead;
    }
}
