/*
 * Wraps one int fixed at construction; there is no setter to change it.
 */
package com.zenvomex.agent.data;

public class RefreshUrl {
    private int mValue;

    public RefreshUrl(int value) {
        this.mValue = value;
    }

    public int getmValue() {
        return mValue;
    }
}
