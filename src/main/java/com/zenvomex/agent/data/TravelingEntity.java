/*
 * Filler row state with setters only; noData and height can be written here but not read through
 * this class.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Filler row of the filter list.
 */
public class TravelingEntity implements Serializable {
    private boolean noData;
    private int height;

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
