/*
 * Gives the base fragment a layout id of 0 and defines nothing else.
 */
package com.zenvomex.agent.ui.fragment;

import com.zenvomex.agent.base.BaseMvpFragment;

public class MemberServicesFragment extends BaseMvpFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
