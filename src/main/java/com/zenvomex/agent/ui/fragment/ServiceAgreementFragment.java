/*
 * Shows the service agreement text from a string resource and goes back to the previous screen
 * from the back row. onLazyInitView fills mTvContent, which the ViewBinder must have bound first.
 * onViewClicked drops a quick repeat click through isFastDoubleClick, on top of the binder's own
 * debouncing, before it switches on the id.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.Res;

/**
 * 服务协议
 */
public class ServiceAgreementFragment extends BaseMvpFragment {
    @Bind(R.id.tv_content)
    TextView mTvContent;

    public static ServiceAgreementFragment newInstance() {
        Bundle args = new Bundle();
        ServiceAgreementFragment fragment = new ServiceAgreementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_servcie_agreement;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads the agreement text from a string resource each time this init runs, replacing
        // whatever the layout held.
        mTvContent.setText(Res.getString(R.string.service_agreement));
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        if(CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
        }
    }
}
