/*
 * A province entry from a local JSON file, holding a name and a list of CityBean entries. All
 * fields are read-only and filled only by deserialization.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;

/**
 * A province of assets/provinceresume.json with its cities.
 */
public class JsonBean implements Serializable {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean implements Serializable {
        private String name;
        /**
         * The city id is kept as a String.
         */
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
