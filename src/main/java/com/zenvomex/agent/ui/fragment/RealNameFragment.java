/*
 * Inflates the real-name input layout and nothing else; it binds no views, overrides no presenter
 * and handles no clicks, and newInstance attaches an empty argument bundle.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;

public class RealNameFragment extends BaseMvpFragment {

    public static RealNameFragment newInstance() {
        Bundle args = new Bundle();
        RealNameFragment fragment = new RealNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.real_name_input_fragment;
    }
}
