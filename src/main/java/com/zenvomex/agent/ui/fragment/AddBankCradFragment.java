/*
 * Collects a bank card number for a named user and asks the presenter for the card's bank name.
 * onLazyInitView attaches a formatting watcher to the number field and keeps next disabled until
 * BankCardAfterTextChanged sees 16 or 19 digits once spaces are removed. The user name from the
 * NAME argument is shown and highlighted in a tip. Next sends the number and the stored token
 * through the presenter. refreshBankCardName then receives the result: on code "200" it opens
 * JumpBearingActivity with index 21, the number, the user name and the bank name, and leaves this
 * screen; otherwise it toasts the message.
 */
package com.zenvomex.agent.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.AddBankCradContract;
import com.zenvomex.agent.data.BankcardNameModel;
import com.zenvomex.agent.presenter.AddBankCradPresenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.BankCardTextWatcher;
import com.zenvomex.agent.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 添加银行卡（获取银行名称）
 */
public class AddBankCradFragment extends BaseMvpFragment<AddBankCradPresenter>
        implements AddBankCradContract.View, BankCardTextWatcher.BankCardTextChanged {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_next)
    TextView tv_next;

    /**
     * Built in onLazyInitView on et_num with 26; edits come back through BankCardAfterTextChanged.
     */
    private BankCardTextWatcher bankCardTextWatcher;
    public static final String NAME = "name";
    /**
     * Set only by setNameTips and forwarded to the next screen on success.
     */
    private String user_name;
    /**
     * Digits with spaces stripped; null until the first edit and empty after the field is cleared.
     */
    private String input_card_num;

    /**
     * @desc 添加银行卡（获取银行名称）
     */
    public static AddBankCradFragment newInstance(Bundle bundle) {
        AddBankCradFragment fragment = new AddBankCradFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_bankcard;
    }

    @Override
    protected AddBankCradPresenter getPresenter() {
        return new AddBankCradPresenter(_mActivity, this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText("添加银行卡");
        bankCardTextWatcher = new BankCardTextWatcher(et_num, 26);
        BankCardTextWatcher.bind(et_num);
        bankCardTextWatcher.setBankCardTextChanged(this);
        // Binding the click handler made next clickable; it waits for a 16 or 19 digit number.
        changeEnable(false);

        // Without arguments setNameTips is skipped, so user_name stays null and is forwarded as
        // null.
        if (getArguments() != null) {
            setNameTips(getArguments().getString(NAME, ""));
        }
    }

    @Override
    public void BankCardAfterTextChanged(Editable s) {
        // Example: "6222 0200 1234 5678" trims and loses its spaces to 16 digits, enabling next; a
        // 17th digit disables it again.
        String trim = s.toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            input_card_num = trim.replaceAll(" ", "");
            if (input_card_num.length() == 16 || input_card_num.length() == 19) {
                changeEnable(true);
            } else {
                changeEnable(false);
            }
        } else {
            // Clearing the field turns next off again.
            input_card_num = "";
            changeEnable(false);
        }
    }

    /**
     * Clickable state and background change together, so the look of next matches whether its tap
     * can reach onViewClicked.
     */
    private void changeEnable(boolean flag) {
        if (flag) {
            tv_next.setClickable(true);
            tv_next.setBackgroundResource(R.drawable.login_seletor_bg);
        } else {
            tv_next.setClickable(false);
            tv_next.setBackgroundResource(R.drawable.login_no_touch);
        }
    }

    /**
     * @desc 设置用户名提示
     */
    private void setNameTips(String username) {
        this.user_name = username;
        tv_name.setText(username);
        // With username "AB", s is "请输入 AB 本人的银行卡信息" and prefix "请输入 AB" has length 6, so the span
        // covers indices 4 to 6: exactly the name after the three characters and the space. An
        // empty name gives the empty range 4 to 4.
        String s = "请输入 " + username + " 本人的银行卡信息";
        SpannableString ss = new SpannableString(s);
        String prefix = "请输入 " + username;
        int nameEnd = prefix.length();
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA300")),
                4, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tip.setText(ss);
        tv_tip.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.fl_close, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close://返回
                // isFastDoubleClick drops rapid repeat taps on top of the binder's debouncing
                // listener.
                if (!CommonUtils.isFastDoubleClick()) {
                    _mActivity.onBackPressed();
                }
                break;
            case R.id.tv_next://下一步
                if (!CommonUtils.isFastDoubleClick()) {
                    findBnakCardName();
                }
                break;
        }
    }

    /**
     * @desc 获取银行卡名称
     */
    private void findBnakCardName() {
        // The request carries the card number under bankCardNumber and the token read from shared
        // storage under "token".
        Map<String, String> map = new HashMap<>();
        map.put("bankCardNumber", input_card_num);
        map.put("token", AbSharedUtil.getString("token"));
        mPresenter.findBankCardName(map);
    }

    /**
     * @desc 刷新银行卡名称请求返回
     */
    @Override
    public void refreshBankCardName(BankcardNameModel model) {
        // A null result is ignored without any message.
        if (model == null)
            return;
        if (TextUtils.equals(model.getCode(), "200")) {//成功
            String name = model.getData();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 21);
            // These keys, bandcard_num, user_name and bandcard_name, are the ones
            // AuthenticationBankcardFragment reads from its arguments.
            bundle.putString("bandcard_num", input_card_num);
            bundle.putString("user_name", user_name);
            bundle.putString("bandcard_name", name);
            JumpBearingActivity.newInstance(mContext, bundle);
            // This screen is closed once the next one has been started.
            _mActivity.onBackPressed();
        } else {
            showToast(model.getMessage());
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

}
