/*
 * Confirms a bank card by asking for the phone number tied to it. The arguments user_name,
 * bandcard_num and bandcard_name, as put by AddBankCradFragment, give the card details, and the
 * bank name is shown as the card type. A text watcher keeps next enabled only while
 * CommonUtils.isMobileNO accepts the typed number. Next opens JumpBearingActivity with index 20,
 * from_type 2, the phone number, the card number and the stored token, then closes this screen.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.AuthenticationBankcardContract;
import com.zenvomex.agent.presenter.AuthenticationBankcardPresenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;

/**
 * @desc 验证银行卡信息
 */
public class AuthenticationBankcardFragment extends BaseMvpFragment<AuthenticationBankcardPresenter>
        implements AuthenticationBankcardContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_cardtype)
    TextView tv_cardtype;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_next)
    TextView tv_next;

    /**
     * Argument keys; the values match the bundle keys AddBankCradFragment writes, so renaming one
     * side breaks the handoff.
     */
    public static final String USER_NAME = "user_name";
    public static final String BANK_CARD_NUM = "bandcard_num";
    public static final String BANK_CARD_NAME = "bandcard_name";
    private String user_name;
    private String bankcard_num;
    private String bankcard_name;
    /**
     * Trimmed phone text from the latest edit; null until the first edit, while next stays
     * disabled.
     */
    private String input_phone_num;

    /**
     * @desc 验证银行卡信息
     */
    public static AuthenticationBankcardFragment newInstance(Bundle bundle) {
        AuthenticationBankcardFragment fragment = new AuthenticationBankcardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authen_bankcard;
    }

    @Override
    protected AuthenticationBankcardPresenter getPresenter() {
        return new AuthenticationBankcardPresenter(_mActivity, this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText("验证银行卡信息");

        // Without arguments the three values stay null and the card type view shows empty text.
        if (getArguments() != null) {
            user_name = getArguments().getString(USER_NAME, "");
            bankcard_num = getArguments().getString(BANK_CARD_NUM, "");
            bankcard_name = getArguments().getString(BANK_CARD_NAME, "");
        }
        tv_cardtype.setText(bankcard_name);

        // The watcher only runs on edits, so the explicit disable below covers the empty field
        // shown at start.
        initEditText();
        // Binding the click handler made next clickable; it waits for a valid number.
        changeEnable(false);
    }

    private void initEditText() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks the whole trimmed text, so deleting one digit from a valid
                // number disables next again.
                input_phone_num = s.toString().trim();
                if (CommonUtils.isMobileNO(input_phone_num)) {
                    changeEnable(true);
                } else {
                    changeEnable(false);
                }
            }
        });
    }

    private void changeEnable(boolean flag) {
        if (flag) {
            tv_next.setClickable(true);
            tv_next.setBackgroundResource(R.drawable.login_seletor_bg);
        } else {
            tv_next.setClickable(false);
            tv_next.setBackgroundResource(R.drawable.login_no_touch);
        }
    }

    @OnClick({R.id.fl_close, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close://返回
                if (!CommonUtils.isFastDoubleClick()) {
                    _mActivity.onBackPressed();
                }
                break;
            case R.id.tv_next://下一步
                if (!CommonUtils.isFastDoubleClick()) {
                    // The card number goes out under bankCardNum, not the bandcard_num key this
                    // fragment reads, along with the token read from shared storage.
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 20);
                    bundle.putInt("from_type", 2);
                    bundle.putString("phone_num", input_phone_num);
                    bundle.putString("bankCardNum", bankcard_num);
                    bundle.putString("token", AbSharedUtil.getString("token"));
                    JumpBearingActivity.newInstance(_mActivity, bundle);
                    // This screen is closed right after the next one is started.
                    _mActivity.onBackPressed();
                }
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }


}
