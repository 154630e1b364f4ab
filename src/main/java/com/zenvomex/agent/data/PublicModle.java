/*
 * Serializable holder for one page address; its accessors are named getmUrl and setmUrl after the
 * field.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Page address handed to WebPublicFragment.
 */
public class PublicModle implements Serializable {
    private String mUrl;

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
