// Stand-in for the chaychan multi-item adapter's ProviderDelegate, which is not served here.
package com.chaychan.adapter;

import android.util.SparseArray;

/**
 * The item providers of a MultipleItemRvAdapter, by view type.
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
