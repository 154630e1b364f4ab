package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Filler row of the filter list.
 */
public class TravelingEntity implements Serializable {
    private boolean noData;
    private int height;

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
