/*
 * Carries the job hall filter choices as FilterEntity lists, whose key-based equality lets a list
 * be searched by key.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Filter state of the job hall: sorts, categories and cities by province.
 */
public class FilterHomeData implements Serializable {
    private List<FilterEntity> sorts;
    private List<FilterEntity> categorys;
    /**
     * Maps a province to its city filters; there is no setter, so only deserialization fills it.
     */
    private Map<String, List<FilterEntity>> cityScends;

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }

    public List<FilterEntity> getCategorys() {
        return categorys;
    }

    public Map<String, List<FilterEntity>> getCityScends() {
        return cityScends;
    }
}
