/*
 * Shows the result of a successful withdrawal. It reads the amount and bank name from its
 * arguments, writes them into one sentence in tv_intro, and leaves the screen when confirm or
 * close is clicked. UserMoneyFragment puts these values under MONEY_NUM and BANKCARD_NAME in the
 * bundle it passes to JumpBearingActivity.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.util.CommonUtils;

public class UserMoneyWithdrawalResultFragment extends BaseMvpFragment {
    @Bind(R.id.fl_close)
    FrameLayout flClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.bt_confirm)
    Button bt_confirm;
    @Bind(R.id.tv_intro)
    TextView tv_intro;

    /**
     * Both start empty, so the message still builds when the arguments or keys are missing.
     */
    private String money_num = "";
    private String bankcard_name = "";

    public static final String MONEY_NUM = "money_num";
    public static final String BANKCARD_NAME = "bankcard_name";

    public static UserMoneyWithdrawalResultFragment newInstance(Bundle bundle) {
        UserMoneyWithdrawalResultFragment fragment = new UserMoneyWithdrawalResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal_result;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText("结果详情");
        if (getArguments() != null) {
            // The default covers a missing key as well as a stored null, so the message never
            // shows the word null.
            money_num = getArguments().getString(MONEY_NUM, "");
            bankcard_name = getArguments().getString(BANKCARD_NAME, "");
        }
        tv_intro.setText("恭喜你成功提现" + money_num + "元至" + bankcard_name + "卡");
    }

    @OnClick({R.id.bt_confirm, R.id.fl_close})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm://确定
                // Both buttons behave the same way: they ignore a rapid repeat, then go back.
                if (CommonUtils.isFastDoubleClick())
                    return;
                _mActivity.onBackPressed();
                break;
            case R.id.fl_close:
                if (CommonUtils.isFastDoubleClick())
                    return;
                _mActivity.onBackPressed();
                break;
        }
    }
}
