/*
 * Shows the agent's wallet: the balance, the bank card to withdraw to, an amount field, and a
 * withdraw button that is enabled only when a card is bound and the amount is at least MIN_QUOTA.
 * Wallet data first comes from the fragment arguments in onLazyInitView and is fetched again
 * through the presenter on each onResume. Both routes end in refreshUserMomeyView, which sets the
 * card views and the bankcardName and bankCardNum fields. The text watcher on et_num reads those
 * fields together with inputNum to toggle the button, and getMoneyToBankCard sends inputNum to the
 * presenter. The presenter answers through refreshMoneyToBankCard and refreshGotoBindcardFragment,
 * which either open the next screen through JumpBearingActivity or show a message.
 */
package com.zenvomex.agent.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.UserMoneyContract;
import com.zenvomex.agent.data.CashWithdrawalResult;
import com.zenvomex.agent.data.GotoBindCardResult;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.dialog.ElectronicProtocolDialog;
import com.zenvomex.agent.dialog.OnDialogClickListener;
import com.zenvomex.agent.presenter.UserMoneyPresenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class UserMoneyFragment extends BaseMvpFragment<UserMoneyPresenter> implements UserMoneyContract.View {

    @Bind(R.id.fl_close)
    FrameLayout flClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.bt_out)
    Button bt_out;

    @Bind(R.id.img_bank)
    ImageView img_bank;
    @Bind(R.id.tv_bank)
    TextView tv_bank;
    @Bind(R.id.tv_bankintro)
    TextView tv_bankintro;
    @Bind(R.id.tv_bind)
    TextView tv_bind;

    @Bind(R.id.et_num)
    EditText et_num;
    @Bind(R.id.tv_money)
    TextView tv_money;

    /**
     * Last wallet data received. While it is null, the screen shows the unbound-card state.
     */
    private UserMoneyModel userMoneyModel;
    /**
     * Full card number and bank name of the bound card, both reset to empty when no card is bound;
     * the text watcher enables withdrawal only while both are non-empty.
     */
    private String bankCardNum = "";//银行不隐藏后4位
    private String bankcardName = "";//银行名

    /**
     * Trimmed text of et_num, updated on every edit. It is the amount sent by getMoneyToBankCard
     * and passed on to the result screen, and it stays null until the first edit.
     */
    private String inputNum;
    /**
     * Compared as a float and inclusive: 10 and 10.00 pass, 9.99 does not.
     */
    private final int MIN_QUOTA = 10;//最少提现金额

    private boolean isBindCard = false;

    public static final String USER_MONEY_MODEL = "user_money_model";

    /**
     * The bundle should carry the wallet data under USER_MONEY_MODEL; without it, onLazyInitView
     * leaves userMoneyModel null.
     */
    public static UserMoneyFragment newInstance(Bundle bundle) {
        UserMoneyFragment fragment = new UserMoneyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usermonry;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A missing key gives null here, which leads refreshUserMomeyView into the unbound-card
        // layout.
        if (getArguments() != null) {
            userMoneyModel = (UserMoneyModel) getArguments().getSerializable(USER_MONEY_MODEL);
        }

        tvTitle.setText("我的钱包");
        tv_save.setText("收支明细");
        tv_save.setVisibility(View.VISIBLE);

        // The watcher must be attached before any code sets et_num text, otherwise that text would
        // update neither inputNum nor the button.
        initEditText();
        refreshUserMomeyView();
    }

    private void initEditText() {
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with a bound card, typing "12.5" stores "12.5" in inputNum and enables
                // the button, while "9" or "abc" disables it.
                inputNum = editable.toString().trim();
                if (isAboveMinQuota(inputNum) && !TextUtils.isEmpty(bankcardName) && !TextUtils.isEmpty(bankCardNum)) {
                    changeButtonEnable(true);
                } else {
                    changeButtonEnable(false);
                }
            }
        });
    }

    //金额不少于最少提现金额，无法解析时视为不满足
    private boolean isAboveMinQuota(String num) {
        // Empty or null input fails at once, and text that Float.valueOf cannot parse also fails
        // instead of throwing.
        if (TextUtils.isEmpty(num)) return false;
        try {
            return Float.valueOf(num) >= MIN_QUOTA;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void refreshUserMomeyView() {
        if (userMoneyModel != null) {
            tv_money.setText(userMoneyModel.getData().getBalance());

            // A card counts as bound only when both the card number and the bank name are
            // non-empty.
            if (!TextUtils.isEmpty(userMoneyModel.getData().getBankCard()) && !TextUtils.isEmpty(userMoneyModel.getData().getBankName())) {
                //已经绑定卡
                tv_bind.setVisibility(View.GONE);
                isBindCard = true;

                String bankname = userMoneyModel.getData().getBankName();
                bankcardName = userMoneyModel.getData().getBankName();
                bankCardNum = userMoneyModel.getData().getBankCard();
                String bankText = "";
                // Example: a card number "6222001234" is shown as the bank name followed by
                // "(1234)"; a number of four characters or fewer is shown whole.
                if (userMoneyModel.getData().getBankCard().length() > 4) {
                    bankText = bankname + "(" + userMoneyModel.getData().getBankCard().substring(userMoneyModel.getData().getBankCard().length() - 4, userMoneyModel.getData().getBankCard().length()) + ")";
                } else {
                    bankText = bankname + "(" + userMoneyModel.getData().getBankCard() + ")";
                }
                tv_bank.setText(bankText);

                tv_bankintro.setText("预计两小时内到账，每日限额1万元");

                // The button is re-evaluated here because a card may become bound after the user
                // has already typed an amount.
                if (isAboveMinQuota(inputNum)) {
                    changeButtonEnable(true);
                } else {
                    changeButtonEnable(false);
                }
                // The bank logo loads asynchronously; the card placeholder shows while loading and
                // also when the load fails.
                Glide.with(_mActivity)
                        .load(userMoneyModel.getData().getBankLogo())
                        .placeholder(R.mipmap.withdrawcard)
                        .error(R.mipmap.withdrawcard)
                        .dontAnimate()
                        .into(img_bank);

            } else {
                // This branch and the null-model branch below reset the same state, so the button
                // stays disabled until a refresh finds a bound card.
                changeButtonEnable(false);
                tv_bind.setVisibility(View.VISIBLE);
                tv_bank.setText("银行卡");
                tv_bankintro.setText("提现到银行卡");
                img_bank.setImageResource(R.mipmap.withdrawcard);
                bankCardNum = "";
                bankcardName = "";
                isBindCard = false;
            }

        } else {
            changeButtonEnable(false);
            tv_bind.setVisibility(View.VISIBLE);
            tv_bank.setText("银行卡");
            tv_bankintro.setText("提现到银行卡");
            img_bank.setImageResource(R.mipmap.withdrawcard);
            bankCardNum = "";
            bankcardName = "";
            isBindCard = false;
        }
    }

    @Override
    public void refreshCommissionByAgentId(UserMoneyModel data) {
        // Presenter callback: replaces the cached model and redraws, so data fetched on resume
        // overrides what came from the arguments.
        userMoneyModel = data;
        refreshUserMomeyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches on every resume, so changes made on screens opened from here show up when the
        // user returns.
        getCommissionByAgentId();
    }

    //获取钱包信息
    private void getCommissionByAgentId() {
        // The agent ID and token are read from shared preferences; goToBindcardFragment and
        // getMoneyToBankCard build the same two parameters.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        String token = AbSharedUtil.getString("token");
        parmas.put("token", token);
        mPresenter.getCommissionByAgentId(parmas);
    }


    //获取绑定银行卡的姓名
    private void goToBindcardFragment() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        String token = AbSharedUtil.getString("token");
        parmas.put("token", token);
        mPresenter.goToBindcardFragment(parmas);
    }

    @Override
    public void refreshGotoBindcardFragment(GotoBindCardResult data) {
        if (data == null) return;
        // Only code "200" with a non-empty user name opens the bind-card screen and passes that
        // name; every other case shows the server message.
        if (TextUtils.equals(data.getCode(), "200")) {
            if (data.getData() == null || TextUtils.isEmpty(data.getData().getUserName())) {
                showToast(data.getMessage());
            } else {
                //获取绑定的真实姓名成功
                Bundle bundle = new Bundle();
                bundle.putInt("index", 22);
                bundle.putString("name", data.getData().getUserName());
                JumpBearingActivity.newInstance(_mActivity, bundle);
            }
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    protected UserMoneyPresenter getPresenter() {
        return new UserMoneyPresenter(_mActivity, this);
    }

    @Override
    public void showToast(String info) {
        ToastUtil(info);
    }

    @OnClick({R.id.bt_out, R.id.fl_close, R.id.tv_allout, R.id.tv_bind, R.id.tv_intro, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_out:
                // Each case returns early when CommonUtils.isFastDoubleClick() reports a repeat,
                // on top of the debouncing listener that delivers the click.
                if (CommonUtils.isFastDoubleClick())
                    return;
                getMoneyToBankCard();
                break;
            case R.id.fl_close:
                if (CommonUtils.isFastDoubleClick())
                    return;
                _mActivity.onBackPressed();
                break;
            case R.id.tv_allout:
                if (CommonUtils.isFastDoubleClick())
                    return;
                // Copies the displayed balance into the amount field; the text watcher then checks
                // it against MIN_QUOTA and the bound card, just like typed input.
                et_num.setText(tv_money.getText().toString().trim());
                break;
            case R.id.tv_bind:
                if (CommonUtils.isFastDoubleClick())
                    return;
                goToBindcardFragment();
                break;
            case R.id.tv_intro:
                if (CommonUtils.isFastDoubleClick())
                    return;
                //跳转提现H5页面
                Bundle bundle = new Bundle();
                bundle.putInt("index", 13);
                PublicModle publicModle = new PublicModle();
                publicModle.setmUrl("https://h5.example/#/takeoutCash?appSource=Android");
                bundle.putSerializable("serializable", publicModle);
                JumpBearingActivity.newInstance(_mActivity, bundle);
                break;
            case R.id.tv_save:
                if (CommonUtils.isFastDoubleClick())
                    return;
                //收支明细
                Bundle b = new Bundle();
                b.putInt("index", 25);
                JumpBearingActivity.newInstance(_mActivity, b);
                break;
        }
    }

    //钱包提现到银行卡
    private void getMoneyToBankCard() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        // The amount is sent as the trimmed text, not as a parsed number.
        parmas.put("money", inputNum);
        String token = AbSharedUtil.getString("token");
        parmas.put("token", token);
        mPresenter.getMoneyToBankCard(parmas);
    }

    private ElectronicProtocolDialog electronicProtocolDialog;

    @Override
    public void refreshMoneyToBankCard(CashWithdrawalResult data) {
        if (data == null) return;
        // For code "400", the value from getData() is passed to the dialog's loadUrl; closing the
        // dialog through img_colose dismisses it and fetches the wallet data again.
        if (TextUtils.equals(data.getCode(), "400")) {
            //弹出电子协议对话框
            electronicProtocolDialog = new ElectronicProtocolDialog(_mActivity);
            electronicProtocolDialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onDialogClick(Dialog dialog, int resId) {
                    switch (resId) {
                        case R.id.img_colose:
                            electronicProtocolDialog.dismiss();
                            getCommissionByAgentId();
                            break;
                    }
                }
            });
            electronicProtocolDialog.show(2);
            electronicProtocolDialog.loadUrl(data.getData());
        } else if (TextUtils.equals(data.getCode(), "200")) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 19);
            bundle.putString(UserMoneyWithdrawalResultFragment.MONEY_NUM, inputNum);
            bundle.putString(UserMoneyWithdrawalResultFragment.BANKCARD_NAME, bankcardName);
            JumpBearingActivity.newInstance(_mActivity, bundle);
        } else {
            showToast(data.getMessage());
        }
    }

    /**
     * Sets the enabled state and the background together, so the button's look always matches
     * whether withdrawal is possible.
     */
    private void changeButtonEnable(boolean isEnable) {
        if (isEnable) {
            bt_out.setEnabled(true);
            bt_out.setBackgroundResource(R.drawable.login_seletor_bg);
        } else {
            bt_out.setEnabled(false);
            bt_out.setBackgroundResource(R.drawable.login_no_touch);
        }
    }
}
