package com.zenvomex.agent.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter of the job lists; the same as JoneBaseAdapter.
 */
public abstract class HomeJobHallAdapter<M> extends JoneBaseAdapter<M> {

    /**
     * Takes the same arguments as JoneBaseAdapter and adds no behavior of its own.
     */
    public HomeJobHallAdapter(RecyclerView recyclerView, int defaultItemLayoutId) {
        super(recyclerView, defaultItemLayoutId);
    }
}
