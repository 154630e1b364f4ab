// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter, which is not served here.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * A RecyclerView adapter over the caller's own list (kept by reference) with a row click
 * listener; subclasses create and bind the rows.
 */
public abstract class BaseQuickAdapter<T, V extends BaseViewHolder> extends RecyclerView.Adapter<V> {

    /**
     * Called with the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(List<T> data) {
        // Null data stays null here; the library puts an empty list in its place.
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    protected V createBaseViewHolder(View view) {
        return (V) new BaseViewHolder(view);
    }
}
