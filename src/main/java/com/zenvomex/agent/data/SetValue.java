/*
 * Wraps an int given to the constructor; unlike RefreshUrl, setmValue lets it be replaced
 * afterwards.
 */
package com.zenvomex.agent.data;

public class SetValue {
    private int mValue;
    private boolean isSetVale;
    public SetValue(int value) {
        this.mValue = value;
    }

    public void setmValue(int mValue) {
        this.mValue = mValue;
    }

    public int getmValue() {
        return mValue;
    }


}
