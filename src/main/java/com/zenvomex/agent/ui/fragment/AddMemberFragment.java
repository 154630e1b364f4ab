/*
 * Fragment shell that returns 0 as its layout id and adds nothing else.
 */
package com.zenvomex.agent.ui.fragment;

import com.zenvomex.agent.base.BaseMvpFragment;

public class AddMemberFragment extends BaseMvpFragment {
  @Override protected int getLayoutId() {
    return 0;
  }
}
