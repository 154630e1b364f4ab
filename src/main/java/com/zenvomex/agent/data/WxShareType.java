package com.zenvomex.agent.data;

/**
 * EventBus event telling which screen asked for a finished WeChat share.
 */
public class WxShareType {
    /**
     * Set once in the constructor; with no setter, a posted event cannot change.
     */
    private int index;

    public WxShareType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
