/*
 * Wraps a list of CitySelect entries in one data field; setData stores the given list reference as
 * is.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

public class CityListSelect implements Serializable{
    private List<CitySelect > data;

    public List<CitySelect> getData() {
        return data;
    }

    public void setData(List<CitySelect> data) {
        this.data = data;
    }

}
