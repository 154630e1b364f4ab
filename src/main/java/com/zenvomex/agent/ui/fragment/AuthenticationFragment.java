/*
 * Runs the SMS verification step for three entry paths chosen by FROM_TYPE in the caller's Bundle:
 * login, bank card binding and a phone change from the user centre. onLazyInitView reads the
 * arguments, shows the masked number and asks the presenter to send a code. The text watcher
 * enables the next button once a code is typed, and the presenter reports each result back through
 * the refresh methods. A 60-tick Rx countdown held in mdDisposable blocks resending until it ends.
 * The login and user-centre paths use the Tonglian send and bindPhone, while the bank card path
 * uses getVerificationCode and bindBankCard.
 */
package com.zenvomex.agent.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.AuthenticationContract;
import com.zenvomex.agent.data.BindBankCardResult;
import com.zenvomex.agent.data.BindPhoneResult;
import com.zenvomex.agent.data.TongLianVerificationCodeResult;
import com.zenvomex.agent.data.VerifyResult;
import com.zenvomex.agent.dialog.AuthenFailDialog;
import com.zenvomex.agent.dialog.OnDialogClickListener;
import com.zenvomex.agent.presenter.AuthenticationPresenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.activity.PostIdentityIdActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.Res;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 身份验证
 */

public class AuthenticationFragment extends BaseMvpFragment<AuthenticationPresenter> implements AuthenticationContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Defaults to empty so the contains("*") check in onLazyInitView still works when no arguments
     * were given.
     */
    private String phoneNum = "";

    private String token;
    private String bankcard_num;
    public static final String PHOME_NUM = "phone_num";
    public static final String BANK_CARD_NUM = "bankCardNum";
    public static final String FROM_TYPE = "from_type";
    public static final int FROM_TYPE_LOGIN = 1;//登录身份验证
    public static final int FROM_TYPE_AUTH_BANKCRAD = 2;//身份验证绑定银行卡
    public static final int FROM_USER_CENTER = 3;//身份验证修改绑定手机

    /**
     * Stays 0 when FROM_TYPE is absent; then no code is sent and the next and resend clicks do
     * nothing, because every branch tests for 1, 2 or 3.
     */
    private int mType = 0;
    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.tv_smstip)
    TextView tv_smstip;

    @Bind(R.id.tv_code)
    TextView tv_code;

    private Disposable mdDisposable;

    /**
     * Trimmed text of et_input, refreshed on every edit and sent as the SMS code by bindPhone and
     * bindBankCard.
     */
    private String input_vericode;//输入的验证码

    private AuthenFailDialog authenFailDialog;


    /**
     * onLazyInitView reads the bundle under PHOME_NUM, FROM_TYPE, "token" and BANK_CARD_NUM;
     * missing keys fall back to an empty string or 0.
     */
    public static AuthenticationFragment newInstance(Bundle bundle) {
        AuthenticationFragment fragment = new AuthenticationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AuthenticationPresenter getPresenter() {
        return new AuthenticationPresenter(_mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText("身份验证");
        if (getArguments() != null) {
            phoneNum = getArguments().getString(PHOME_NUM, "");
            mType = getArguments().getInt(FROM_TYPE, 0);
            token = getArguments().getString("token", "");
            bankcard_num = getArguments().getString(BANK_CARD_NUM, "");
        }
        initEditText();
        // A number that already contains '*' is shown unchanged; otherwise it goes through
        // CommonUtils.midleReplaceStar with 3 and 9 before display.
        if (!phoneNum.contains("*")) {
            setPhoneNum(CommonUtils.midleReplaceStar(phoneNum, 3, 9));
        } else {
            setPhoneNum(phoneNum);
        }
        // A code is requested as soon as the page opens, using the request that matches the entry
        // path; a later tap on tv_code repeats the same choice.
        if (mType == FROM_TYPE_LOGIN || mType == FROM_USER_CENTER) {
            sendTonglianVerificationCode();

        } else if (mType == FROM_TYPE_AUTH_BANKCRAD) {
            getVerificationCode();
        }

    }

    private void initEditText() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces counts as empty and keeps the button
                // disabled.
                input_vericode = s.toString().trim();
                if (!TextUtils.isEmpty(input_vericode)) {
                    changeButtonEnable(true);
                } else {
                    changeButtonEnable(false);
                }
            }
        });
    }

    /**
     * Bank card path only: sends the agent id stored under "YLJJRID", the phone, the card number
     * and the token, and the reply arrives in refreshVerificationResult.
     */
    private void getVerificationCode() {
        Map<String, String> map = new HashMap<>();
        map.put("agentId", AbSharedUtil.getString("YLJJRID"));
        map.put("phone", phoneNum);
        map.put("bankCardNo", bankcard_num);
        map.put("token", token);
        mPresenter.getVerificationCode(map);
    }


    @Override
    public void refreshVerificationResult(VerifyResult result) {
        // A null result and a non-"200" code both just show a toast, so the countdown starts only
        // after the server confirms the send.
        if (result == null) {
            showToast("发送验证码异常");
            return;
        }
        if (TextUtils.equals(result.getCode(), "200")) {
            //发送验证码
            startTime();
        } else {
            showToast(result.getMessage());
        }
    }

    private void setPhoneNum(String num) {
        // The prefix before num, newline included, is 15 characters long, so the span from 15 to
        // numEnd colours exactly the number. For example, with an 11-character num, numEnd is 26
        // and characters 15 to 25 are coloured.
        String string = "本次操作需要短信确认，请输入\n" + num + "收到的短信验证码";
        SpannableString spannableString = new SpannableString(string);
        int numEnd = ("本次操作需要短信确认，请输入\n" + num).length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA300")), 15, numEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_smstip.setText(spannableString);
    }

    /**
     * Login and user-centre path: only the id and the token are sent, not the phone number, and
     * the reply goes to refreshTonglianVerificationCode.
     */
    private void sendTonglianVerificationCode() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", AbSharedUtil.getString("YLJJRID"));
        param.put("token", token);
        mPresenter.sendTonglianVerificationCode(param);
    }

    /**
     * The ViewBinder already wraps each click in a DebouncingOnClickListener. fl_close and bt_next
     * also check CommonUtils.isFastDoubleClick, while tv_code relies on the countdown making it
     * unclickable.
     */
    @OnClick({R.id.fl_close, R.id.bt_next, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
                if (!CommonUtils.isFastDoubleClick()) {
                    _mActivity.onBackPressed();
                }
                break;
            case R.id.bt_next:
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mType == FROM_TYPE_LOGIN || mType == FROM_USER_CENTER) {
                        bindPhone();
                    } else if (mType == FROM_TYPE_AUTH_BANKCRAD) {
                        bindBankCard();
                    }
                }
                break;
            case R.id.tv_code:
                if (mType == FROM_TYPE_LOGIN || mType == FROM_USER_CENTER) {
                    sendTonglianVerificationCode();
                } else if (mType == FROM_TYPE_AUTH_BANKCRAD) {
                    getVerificationCode();
                }
                break;
        }

    }

    /**
     * Sends input_vericode as smsCode together with the agent id, phone, card number and token;
     * the reply is handled in refreshBindBankCard.
     */
    private void bindBankCard() {
        Map<String, String> param = new HashMap<>();
        param.put("agentId", AbSharedUtil.getString("YLJJRID"));
        param.put("mobile", phoneNum);
        param.put("smsCode", input_vericode);
        param.put("bankCard", bankcard_num);
        param.put("token", token);
        mPresenter.bindBankCard(param);
    }

    @Override
    public void refreshBindBankCard(BindBankCardResult result) {
        if (result == null) {
            showToast("绑定银行卡出错了");
            return;
        }
        // On success this opens JumpBearingActivity with index 24 and then leaves the screen
        // through onBackPressed.
        if (TextUtils.equals(result.getCode(), "200")) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 24);
            JumpBearingActivity.newInstance(mContext, bundle);
            _mActivity.onBackPressed();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Confirms the code for both the login and user-centre paths; the result is handled in
     * refreshBindPhoneResult.
     */
    private void bindPhone() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", AbSharedUtil.getString("YLJJRID"));
        param.put("verificationCode", input_vericode);
        param.put("token", token);
        mPresenter.bindPhone(param);
    }

    @Override
    public void refreshBindPhoneResult(BindPhoneResult result) {
        // Null and non-"200" results open the failure dialog with type 1 rather than a toast,
        // unlike the other refresh methods.
        if (result == null) {
            showFailDialog(1);
            return;
        }
        if (TextUtils.equals(result.getCode(), "200")) {
            // Each matched path leaves differently and then calls onBackPressed: login first opens
            // JumpBearingActivity with index 15 and the token, and the other two first show the
            // server message.
            if (mType == FROM_TYPE_LOGIN) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 15);
                bundle.putString("token", token);
                JumpBearingActivity.newInstance(_mActivity, bundle);
                _mActivity.onBackPressed();
            } else if (mType == FROM_USER_CENTER) {
                showToast(result.getMessage());
                _mActivity.onBackPressed();
            } else if (mType == FROM_TYPE_AUTH_BANKCRAD) {
                showToast(result.getMessage());
                _mActivity.onBackPressed();
            }
        } else {
            showFailDialog(1);
        }
    }

    @Override
    public void refreshTonglianVerificationCode(TongLianVerificationCodeResult result) {
        if (result == null) {
            showToast("发送验证码异常");
            return;
        }
        if (result != null && TextUtils.equals(result.getCode(), "200")) {
            //发送验证码成功
            startTime();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil(message);
    }


    /**
     * Called from the text watcher on every edit; swapping the drawable gives the disabled button
     * its own look.
     */
    private void changeButtonEnable(boolean enable) {
        bt_next.setEnabled(enable);
        if (!enable) {
            bt_next.setBackgroundResource(R.drawable.login_no_touch);
        } else {
            bt_next.setBackgroundResource(R.drawable.login_seletor_bg);
        }

    }


    /**
     * 开始倒计时
     */
    private void startTime() {
        // Emits 0 to 59 once a second, starting at once, so the label counts 59 down to 0. tv_code
        // stays unclickable until completion. A countdown still running is replaced.
        if (mdDisposable != null) {
            // Disposing the old subscription first stops two timers from writing to tv_code at
            // once after a quick resend.
            mdDisposable.dispose();
        }
        // intervalRange emits on a background scheduler, so observeOn moves each tick to the main
        // thread before tv_code, a view, is changed.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try {
                            if (tv_code != null) {
                                // The null check skips ticks that arrive while tv_code is null, as
                                // after unbind.
                                tv_code.setText("重新发送" + (59 - aLong) + "秒");
                                tv_code.setClickable(false);
                            }
                        } catch (Exception e) {

                        }

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the sixtieth tick, about 59 seconds in, and restores the
                        // R.string.get_code label and makes tv_code clickable again.
                        if (mdDisposable != null) {
                            mdDisposable.dispose();
                            if (tv_code != null) {
                                tv_code.setClickable(true);
                                tv_code.setText(Res.getString(R.string.get_code));

                            }
                        }


                    }
                })
                .subscribe();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps ticks and the completion action from touching views once
        // the fragment is destroyed.
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }


    /**
     * failType goes both to the dialog constructor and to setTextContent, and only 1 is passed in
     * this class. The dialog is kept in authenFailDialog so the click listener can dismiss it.
     */
    private void showFailDialog(int failType) {

        authenFailDialog = new AuthenFailDialog(_mActivity, failType);
        authenFailDialog.setTextContent(failType);
        authenFailDialog.show();
        // Passes the dialog to VdsAgent as well, once show has been called.
        VdsAgent.showDialog(authenFailDialog);
        if (mType == FROM_USER_CENTER) {
            authenFailDialog.setTextReaddContent("我知道了");

        }
        authenFailDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int resId) {
                // img_close only dismisses the dialog, while tv_readd also leaves the screen; on
                // the login path it first opens PostIdentityIdActivity with the token.
                switch (resId) {
                    case R.id.img_close:
                        authenFailDialog.dismiss();
                        break;
                    case R.id.tv_readd:
                        authenFailDialog.dismiss();
                        if (mType == FROM_TYPE_LOGIN) {
                            Intent intent = new Intent(_mActivity, PostIdentityIdActivity.class);
                            intent.putExtra("token", token);
                            startActivity(intent);
                            _mActivity.onBackPressed();
                        } else if (mType == FROM_USER_CENTER) {
                            authenFailDialog.dismiss();
                            _mActivity.onBackPressed();
                        } else if (mType == FROM_TYPE_AUTH_BANKCRAD) {
                            _mActivity.onBackPressed();
                        }

                        break;
                }
            }
        });
    }

}
