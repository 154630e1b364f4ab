/*
 * Shows the fragment_addnewlable layout with no behaviour of its own. newInstance attaches an
 * empty arguments bundle, and getLayoutId names the layout for the base class.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;

/**
 * @desc 新增标签
 */
public class AddNewLableFragment extends BaseMvpFragment {
    public static AddNewLableFragment newInstance() {
        Bundle args = new Bundle();
        AddNewLableFragment fragment = new AddNewLableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addnewlable;
    }
}
