/*
 * Changes the user's phone number through a verification code. Send validates the number and asks
 * AlertPhonePresenter for a code, and the reply comes back through refreshUserGetCodeStatus. On
 * code "200" that method starts a 60-second countdown and sets isSned. Confirm requires a valid
 * number, isSned and a non-empty code, then disables itself and calls alterHuiPai. The result
 * arrives in refreshUserAlterStatus, which stores the user id and token and shows the success
 * dialog. mdDisposable holds the countdown and is disposed in onDestroy.
 */
package com.zenvomex.agent.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.AlertPhoneContract;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.LoginData;
import com.zenvomex.agent.dialog.AlterPhoneDialog;
import com.zenvomex.agent.dialog.OnDialogClickListener;
import com.zenvomex.agent.presenter.AlertPhonePresenter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.DivisionEditText;
import com.zenvomex.agent.util.Res;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyPhoneAlterFragment extends BaseMvpFragment<AlertPhonePresenter> implements AlertPhoneContract.View {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.textView20)
    TextView textView20;

    @Bind(R.id.tv_send_sms)
    TextView tv_send_sms;//发送短信

    @Bind(R.id.edt_phone_number)
    DivisionEditText edt_phone_number;//手机号

    @Bind(R.id.edt_sm_code)
    EditText edt_sm_code;//验证码

    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;//确认


    /**
     * Gates confirm in loginHuiPai. Countdown ticks set it to true. Error code "10015004" and
     * refreshSendStatus set it back to false.
     */
    private boolean isSned;

    /**
     * Countdown subscription, disposed when the fragment is destroyed.
     */
    private Disposable mdDisposable;

    public static MyPhoneAlterFragment newInstance() {

        Bundle args = new Bundle();

        MyPhoneAlterFragment fragment = new MyPhoneAlterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_phone_alter;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        textView20.setText("更换手机号");
    }

    @OnClick({R.id.rl_back, R.id.btn_confirm, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // rl_back leaves the screen, tv_send_sms requests a code, and btn_confirm submits the
        // change.
        switch (view.getId()) {
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
            case R.id.tv_send_sms:
                getSMCode();
                break;
            case R.id.btn_confirm:
                loginHuiPai();
                break;
        }
    }

    /**
     * Builds a new AlertPhonePresenter from mContext and this fragment on every call.
     */
    @Override
    protected AlertPhonePresenter getPresenter() {
        return new AlertPhonePresenter(mContext, this);
    }

    private AlterPhoneDialog alterphoneDialog;

    @Override
    public void showToast(String msg) {

    }

    /**
     * Shows a "更换成功" (changed successfully) dialog with the close icon hidden. exit only closes
     * it, and save_exit also leaves the screen through onBackPressed.
     */
    public void showAlterPhoneDialog() {

        alterphoneDialog = new AlterPhoneDialog(_mActivity);
        alterphoneDialog.setText(R.id.tip_message_tv, "更换成功");
        alterphoneDialog.setViewVisiable(R.id.img_colose, View.GONE);
        alterphoneDialog.show();

        alterphoneDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int id) {
                switch (id) {
                    case R.id.img_colose:
                    case R.id.exit:
                        alterphoneDialog.dismiss();
                        break;
                    case R.id.save_exit:
                        alterphoneDialog.dismiss();
                        _mActivity.onBackPressed();

                        break;
                }
            }
        });

    }

    private void getSMCode() {

        HashMap<String, String> map = new HashMap<>();

        // Spaces are stripped before validation, so "138 1234 5678" is checked as "13812345678".
        String account = edt_phone_number.getText().toString().replace(" ", "");
        if (!CommonUtils.isMobileNO(account)) {
            ToastUtil(Res.getString(R.string.please_input_phone_number));
            return;
        }
        getSMSCode(account);
    }

    private void getSMSCode(String account) {

        // The number is sent under the key "mobile". The server's answer comes back in
        // refreshUserGetCodeStatus.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        getPresenter().getMsCode(map);


    }

    @Override
    public void refreshUserAlterStatus(LoginData data) {

        // On success the user id is saved first. If imgFlag is "0" the method turns confirm back
        // on and returns before saving the token or showing the dialog.
        if (data.getCode().equals("200")) {
            AbSharedUtil.putString(_mActivity, "YLJJRID", data.getData().getUserId());
            if (data.getData().getImgFlag().equals("0")) {
                mBtnConfirm.setEnabled(true);
                mBtnConfirm.setClickable(true);
                return;
            }

            AbSharedUtil.putString(_mActivity, "token", data.getData().getToken());

            ToastUtil(Res.getString(R.string.alter_success));
            showAlterPhoneDialog();
            alterphoneDialog.setData(0);
        } else {

            // On failure confirm is re-enabled, because loginHuiPai disabled it before sending,
            // and the server message is shown.
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setClickable(true);

            ToastUtil(data.getMsg());

        }

    }

    @Override
    public void refreshUserGetCodeStatus(GlobalTemplate data) {

        // Only "200" and "10015004" change state. Any other code leaves the button and isSned as
        // they were.
        if (data.getCode().equals("200")) {
            // Emits 0 to 59, one per second starting at once, so the label counts down 59S, 58S …
            // 0S. When it completes, the resend text comes back; the sent code stays valid for
            // confirm.
            mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)//延迟0秒执行，每次延迟1秒，重复60次
                    .observeOn(AndroidSchedulers.mainThread())//这句很重要,及时更新ui
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Each tick disables the button and marks the code as sent. For
                            // example, aLong 0 shows "59S后重试" (retry in 59 s) and aLong 59 shows
                            // "0S后重试".
                            tv_send_sms.setEnabled(false);
                            isSned = true;
                            tv_send_sms.setText((59 - aLong) + "S后重试");
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Completion re-enables sending and restores the default label, but
                            // leaves isSned true.
                            tv_send_sms.setEnabled(true);
                            tv_send_sms.setText(Res.getString(R.string.send_code));
                        }
                    }).subscribe();

            showToast(Res.getString(R.string.has_send_sms));
        } else if (data.getCode().equals("10015004")) {

            tv_send_sms.setEnabled(true);
            isSned = false;

            showToast(data.getMsg());
        }
    }

    @Override
    public void refreshSendStatus() {

        // The field is checked for null because unbind may already have cleared it.
        if (tv_send_sms != null) {
            tv_send_sms.setEnabled(true);
            isSned = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the countdown stops ticks from touching views after the fragment is destroyed.
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }

    /**
     * Checks run in order: a valid number, then a code already sent, then a non-empty code.
     * Confirm is disabled only after all three pass, and it comes back on only through
     * refreshUserAlterStatus.
     */
    private void loginHuiPai() {

        HashMap<String, String> map = new HashMap<>();

        String acount = edt_phone_number.getText().toString().replace(" ", "");
        String msCode = edt_sm_code.getText().toString().replace(" ", "");

        if (!CommonUtils.isMobileNO(acount)) {
            ToastUtil(Res.getString(R.string.please_input_phone_number));
            return;
        }

        if (!isSned) {
            showToast("请先发送验证码");
            return;
        }
        if (TextUtils.isEmpty(msCode)) {
            ToastUtil(Res.getString(R.string.please_input_code));
            return;
        }

        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setClickable(false);

        map.put("mobile", acount);
        // The device id from CommonUtils.getUserDiviceID is sent under the key "phoneModel".
        map.put("phoneModel", CommonUtils.getUserDiviceID());
        map.put("verificationCode", msCode);
        getPresenter().alterHuiPai(map);

    }

}
