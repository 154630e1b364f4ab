/*
 * Shows a bank card binding result page whose title is set in onLazyInitView. Its close and finish
 * controls both just leave through the activity's onBackPressed. It reads no arguments and keeps
 * no state besides the bound title view.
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

/**
 * 绑定结果
 */

public class BindBankcardResultFragment extends BaseMvpFragment {

    public static BindBankcardResultFragment newInstance() {
        return new BindBankcardResultFragment();
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bindbankcard_result;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText("绑定结果");
    }

    /**
     * Both branches do the same thing. Each also checks CommonUtils.isFastDoubleClick on top of
     * the binder's debouncing, so a quick second tap does not press back twice.
     */
    @OnClick({R.id.fl_close, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
                //关闭
                if (!CommonUtils.isFastDoubleClick()) {
                    _mActivity.onBackPressed();
                }
                break;
            case R.id.tv_finish:
                //完成
                if (!CommonUtils.isFastDoubleClick()) {
                    _mActivity.onBackPressed();
                }
                break;
        }
    }
}
