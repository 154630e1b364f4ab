/*
 * Shows a page titled 经纪人课堂 whose only action is going back. The base class inflates
 * fragment_agentc_classroom and the binder fills rlBack and textView20. onLazyInitView then sets
 * the title text, and a tap on the back area returns through the hosting activity.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.util.CommonUtils;

public class AgentclassRoomFragment extends BaseMvpFragment {

  public static AgentclassRoomFragment newInstance() {
    Bundle args = new Bundle();
    AgentclassRoomFragment fragment = new AgentclassRoomFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_agentc_classroom;
  }

  @Bind(R.id.rl_back) RelativeLayout rlBack;
  @Bind(R.id.textView20) TextView textView20;

  @Override public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    textView20.setText("经纪人课堂");
  }

  @OnClick(R.id.rl_back) public void onViewClicked(View view) {
    // Fast repeat taps return early, before any case is tried.
    if (CommonUtils.isFastDoubleClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.rl_back:
        _mActivity.onBackPressed();
        break;
    }
  }
}
