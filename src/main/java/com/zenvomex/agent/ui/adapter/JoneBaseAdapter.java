package com.zenvomex.agent.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * RecyclerView adapter with one item layout; rows are filled by fillItemData. setData always
 * adopts the caller's list, even an empty one, so later changes to that list show after a notify.
 */
public abstract class JoneBaseAdapter<M> extends BGARecyclerViewAdapter<M> {

    public JoneBaseAdapter(RecyclerView recyclerView, int defaultItemLayoutId) {
        super(recyclerView, defaultItemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, M model) {
        // Every row goes through fillItemData, so a subclass only has to implement that one
        // method.
        fillItemData(helper, position, model);
    }

    public abstract void fillItemData(BGAViewHolderHelper helper, int position, M model);

    @Override
    public void setData(List<M> data) {
        // Holds the caller's list object itself, so the caller's later edits to it show on the
        // next notify.
        mData = data;
        notifyDataSetChangedWrapper();
    }
}
