package com.zenvomex.agent.util.dropdownmenu;

import android.content.Context;

import com.zenvomex.agent.data.FilterEntity;

import java.util.List;

/**
 * Sort options of the job list; rows and selection work as in FilterOneHomeAdapter.
 */
public class PostSortAdapter extends FilterOneHomeAdapter {

    /**
     * Hands the options straight to FilterOneHomeAdapter; no behaviour is added here.
     */
    public PostSortAdapter(Context context, List<FilterEntity> list) {
        super(context, list);
    }
}
