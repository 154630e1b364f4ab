package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * A filter or tag item. Two items are equal when their keys are equal, so a list can be asked
 * whether it holds the item with a given key.
 */
public class FilterEntity implements Serializable {
    private String key;
    private String value;
    private boolean selected;

    public FilterEntity() {
    }

    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only key counts, and value and selected are ignored. contains, indexOf and remove therefore
     * find an item whatever its selection. Two null keys are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FilterEntity && (key == null ? ((FilterEntity) o).key == null : key.equals(((FilterEntity) o).key));
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
