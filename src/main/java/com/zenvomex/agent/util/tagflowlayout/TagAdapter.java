package com.zenvomex.agent.util.tagflowlayout;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tag views of a TagFlowLayout from a data list. The selection list given to the
 * constructor is used by reference: notifyDataSetChanged marks the tags found in it, and a tap
 * writes the new selection into it before passing a copy to the OnFlexboxSubscribeListener.
 */
public abstract class TagAdapter<V extends BaseTagView<T>, T> {

    private Context context;
    private List<T> source;
    private List<T> selectItems;
    private TagFlowLayout rootView;
    private List<V> views = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> onSubscribeListener;

    protected int itemDefaultDrawable;
    protected int itemSelectDrawable;
    /**
     * ARGB text colours for unselected and selected tags; the outline uses the same colour.
     */
    protected int itemDefaultTextColor = 0xFF333333;
    protected int itemSelectTextColor = 0xFF00AE66;

    public TagAdapter(Context context, List<T> source, List<T> selectItems) {
        this.context = context;
        this.source = source;
        // A null selection is replaced by a private empty list, so the caller never sees later
        // picks.
        this.selectItems = selectItems == null ? new ArrayList<T>() : selectItems;
    }

    protected abstract boolean checkIsItemSame(V view, T item);

    protected abstract boolean checkIsItemNull(T item);

    protected abstract V addTag(T item);

    public Context getContext() {
        return context;
    }

    /**
     * Must run before notifyDataSetChanged, which uses rootView; TagFlowLayout.setAdapter does
     * both in that order.
     */
    void bindView(TagFlowLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Rebuilds all tags from the data and marks the selected ones.
     */
    public void notifyDataSetChanged() {
        // Every call builds new tag views; the old views and their listeners are dropped.
        rootView.removeAllViews();
        views.clear();
        for (T item : source) {
            final V view = addTag(item);
            // A selected item that matches no tag marks nothing, and a duplicate only sets the
            // same flag again.
            for (T selected : selectItems) {
                if (checkIsItemSame(view, selected)) {
                    view.setItemSelected(true);
                }
            }
            // Items that checkIsItemNull reports are shown but cannot be tapped.
            if (!checkIsItemNull(item)) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTagClick(view);
                    }
                });
            }
            views.add(view);
            rootView.addView(view);
        }
    }

    /**
     * Toggles a tag. Single mode clears the others first; a maximum of 0 ignores taps and a
     * positive maximum refuses further picks once reached.
     */
    private void onTagClick(V view) {
        int max = rootView.getMaxSelection();
        if (max == 0) {
            return;
        }
        if (view.isItemSelected()) {
            view.setItemSelected(false);
        } else {
            if (rootView.getMode() == 1) {
                for (V v : views) {
                    v.setItemSelected(false);
                }
            } else if (max > 0 && selectItems.size() >= max) {
                return;
            }
            view.setItemSelected(true);
        }
        // Rebuilt from the tags in data order, not tap order. Selected items that match no tag are
        // dropped here.
        selectItems.clear();
        for (V v : views) {
            if (v.isItemSelected()) {
                selectItems.add(v.getItem());
            }
        }
        if (onSubscribeListener != null) {
            // A copy, so the listener can keep or change it without touching selectItems.
            onSubscribeListener.onSubscribe(new ArrayList<>(selectItems));
        }
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> onSubscribeListener) {
        this.onSubscribeListener = onSubscribeListener;
    }

    /**
     * Uses the given list as the selection from now on.
     */
    public void setSelectItems(List<T> selectItems) {
        // Must not be null, because unlike in the constructor no empty list is substituted. The
        // tags are re-marked only on the next notifyDataSetChanged.
        this.selectItems = selectItems;
    }

    /**
     * Accepted for callers; selection follows the layout's mode only.
     */
    public void setSingleSelectModeFalse(boolean singleSelectModeFalse) {
    }
}
