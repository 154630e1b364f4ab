/*
 * Runs a login screen where an agent signs in with a phone number and an SMS code. Clicks call a
 * presenter, and the presenter answers through the refresh* callbacks. Sending a code starts a
 * 60-second resend countdown and a 120-second window, and login is allowed only while the isSned
 * flag set by that window is true. At start the screen asks for permissions, stores a device id
 * and checks for a newer app version. The login result chooses the next screen from the ID-image
 * flag and the audit status.
 */
package com.zenvomex.agent.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpActivity;
import com.zenvomex.agent.contract.LoginContract;
import com.zenvomex.agent.data.AgentInfo;
import com.zenvomex.agent.data.FirstLoginResult;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.LoginData;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.data.VersionBean;
import com.zenvomex.agent.dialog.ExitDialog;
import com.zenvomex.agent.dialog.OnDialogClickListener;
import com.zenvomex.agent.presenter.LoginPresenter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.AppManager;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.DivisionEditText;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.down.MyIntentService;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The LoginContract.View callbacks below are how the presenter hands each server result back to
 * this screen.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @Bind(R.id.edt_invite_code)
    EditText edt_invite_code;

    RxPermissions rxPermissions;

    /**
     * Copies the bundle into the intent extras. Its "index" value is read back into mIndexFrom
     * when the screen starts.
     */
    public static void newInstance(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void refreshUserLoginStatus(LoginData s) {
        // Only code "200" with data is treated as success; anything else just shows the server
        // message.
        if (s.getCode().equals("200") && s.getData() != null) {
            // Fills the analytics profile with the user's fields. Any exception here is caught, so
            // routing below still happens.
            try {
                if (s.getData() != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("loginUserId", s.getData().getUserId());
                    jsonObject.put("name", s.getData().getName());
                    jsonObject.put("gender", s.getData().getGender());
                    jsonObject.put("age", s.getData().getAge());
                    jsonObject.put("level", s.getData().getLevel());
                    jsonObject.put("company", s.getData().getCompany());
                    GrowingIO.getInstance().setPeopleVariable(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saves the user id before branching so the status "1" branch can read it back and set
            // it as the push alias.
            AbSharedUtil.putString(this, "YLJJRID", s.getData().getUserId());

            // The image flag is checked first, so "0" sends the user to upload ID photos whatever
            // the status. Status "5" goes to the same place.
            if (s.getData().getImgFlag().equals("0")) {
                Intent intent = new Intent(this, PostIdentityIdActivity.class);
                intent.putExtra("token", s.getData().getToken());
                startActivity(intent);
            } else if (s.getData().getStatusNo().equals("1")) {
//                    已认证
                if (!TextUtils.isEmpty(AbSharedUtil.getString(this, "YLJJRID"))) {
                    String uid = AbSharedUtil.getString(this, "YLJJRID");
                    Log.d("极光用户==Constant.YLJJRID", "uid=" + uid);
                    JPushInterface.setAlias(this, 0, uid);
                }
                // Only this fully verified branch saves the token and closes the login screen. The
                // other branches open a new screen on top of it.
                AbSharedUtil.putString(this, "token", s.getData().getToken());
                AbSharedUtil.putString(this, "cityName", "");
                ToastUtil(Res.getString(R.string.login_success));
                GrowingIO.getInstance().setUserId(s.getData().getUserId());

                startActivity(new Intent(this, HomeHuiPaiPageActivity.class));


                finish();
            } else if (s.getData().getStatusNo().equals("2")) {
//                    已打回
                Bundle bundle = new Bundle();
                bundle.putInt("index", 16);
                AgentInfo agentInfo = new AgentInfo();
                // Code "2" here and "1" in the pending branch tell the same target screen (index
                // 16) which audit state to show: "2" the failure page, "1" waiting.
                agentInfo.setCode("2");
                agentInfo.setToken(s.getData().getToken());
                agentInfo.setMessage(s.getData().getAuditingFailReason());
                bundle.putSerializable("formIndex", agentInfo);
                JumpBearingActivity.newInstance(this, bundle);
            } else if (s.getData().getStatusNo().equals("4")) {
//                审核失败
                showToast(s.getData().getAuditingFailReason());
            } else if (s.getData().getStatusNo().equals("3")) {
//                待审核
                Bundle bundle = new Bundle();
                bundle.putInt("index", 16);
                AgentInfo agentInfo = new AgentInfo();
                agentInfo.setCode("1");
                agentInfo.setToken(s.getData().getToken());
                agentInfo.setMessage(s.getData().getAuditingFailReason());
                bundle.putSerializable("formIndex", agentInfo);
                JumpBearingActivity.newInstance(this, bundle);
            } else if (s.getData().getStatusNo().equals("5")) {
                Intent intent = new Intent(this, PostIdentityIdActivity.class);
                intent.putExtra("token", s.getData().getToken());
                startActivity(intent);
            } else {
                ToastUtil(s.getMsg());
            }
        } else {
            ToastUtil(s.getMsg());
        }
    }

    @Override
    public void refreshUserGetCodeStatus(GlobalTemplate s) {
        if (s.getCode().equals("200")) {
            // Emits 0 to 59, one value per second, starting at once. The link shows 59 minus the
            // value, so "59S后重试" down to "0S后重试", and is clickable again when the countdown
            // completes.
            mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            isSned = true;
                            Log.d("haizai zou ", aLong + "");
                            if (mTvSendSms != null) {
                                mTvSendSms.setClickable(false);
                                mTvSendSms.setText(59 - aLong.longValue() + "S后重试");
                            }
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (mTvSendSms != null) {
                                mTvSendSms.setClickable(true);
                                mTvSendSms.setText(Res.getString(R.string.send_code));
                            }
                        }
                    }).subscribe();

            // Second timer that only does something when it completes, after about 120 seconds. It
            // then clears isSned, so a login needs a fresh code after that.
            mdDisposable1 = Flowable.intervalRange(0, 120, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            isSned = false;
                        }
                    }).subscribe();
            // Both subscriptions go into compositeDisposable so onDestroy can stop them before
            // they touch released views.
            if (mdDisposable != null) {
                compositeDisposable.add(mdDisposable);
            }
            if (mdDisposable1 != null) {
                compositeDisposable.add(mdDisposable1);
            }
            showToast(Res.getString(R.string.has_send_sms));
        } else {
            // On a failed send, the link is clickable again and the sent flag is cleared at once,
            // with no countdown.
            mTvSendSms.setClickable(true);
            isSned = false;
            showToast(s.getMsg());
        }
    }

    @Override
    public void refreshSendStatus() {
        // Restores the send link and clears the sent flag, so login is blocked until a code is
        // sent.
        if (mTvSendSms != null) {
            mTvSendSms.setClickable(true);
            isSned = false;

        }
    }

    @Override
    public void showToast(String s) {
        ToastUtil(s);
    }

    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.edt_phone_number)
    DivisionEditText mEdtPhoneNumber;
    @Bind(R.id.edt_sm_code)
    EditText mEdtSmCode;
    /**
     * Countdown subscription that drives the send link's text.
     */
    private Disposable mdDisposable;
    /**
     * Subscription for the 120-second window during which a sent code counts as usable.
     */
    private Disposable mdDisposable1;
    /**
     * Device id from the permission callback, or a fixed fallback string when the permission is
     * denied. Saved under "DIVICEID".
     */
    private String mDiviceId;
    @Bind(R.id.tv_send_sms)
    TextView mTvSendSms;

    /**
     * True from the first countdown tick until the 120-second window ends or a send fails.
     * loginHuiPai refuses to proceed while it is false.
     */
    private boolean isSned;
    @Bind(R.id.ck_argee)
    CheckBox mBox;

    /**
     * Stays 0 when the extra is absent or when reading the extras throws, because that exception
     * is swallowed.
     */
    private int mIndexFrom;
    @Bind(R.id.lin_hidden_input)
    LinearLayout linHiddenInput;

    @Bind(R.id.ll_invite)
    LinearLayout ll_invite;

    @Override
    protected LoginPresenter getPresenter() {
        // Builds the presenter with the context and this view as its callback target.
        return new LoginPresenter(mContext, this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        try {
            mIndexFrom = getIntent().getExtras().getInt("index");
        } catch (Exception e) {
        }

        rxPermissions = new RxPermissions(this);
        // requestEach reports each of the three permissions separately, so this consumer can run
        // three times. Each call rewrites "DIVICEID", and the stored value matches the last result
        // reported.
        rxPermissions
                .requestEach("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
//                            同意了权限
                            mDiviceId = CommonUtils.getDeviceId(LoginActivity.this);
                            AbSharedUtil.putString(LoginActivity.this, "DIVICEID", mDiviceId);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            mDiviceId = "xiaobawangxuexiji";
                            AbSharedUtil.putString(LoginActivity.this, "DIVICEID", mDiviceId);
                        } else {
//                            权限没开启，给个默认值
                            mDiviceId = "xiaobawangxuexiji";
                            AbSharedUtil.putString(LoginActivity.this, "DIVICEID", mDiviceId);

                        }
                    }
                });
        // The version check starts at once, at the same time as the permission prompt.
        updtaVersion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_confirm, R.id.edt_sm_code, R.id.tv_send_sms, R.id.tv_user_argeement, R.id.lin_hidden_input, R.id.tv_private_protocol})
    public void onViewClicked(View view) {
        // Every handled id first checks isFastDoubleClick and ignores the click if it fires too
        // soon. The SMS-code field is bound for clicks but has no case, so its clicks reach
        // default and do nothing.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                loginHuiPai();
                break;
            case R.id.lin_hidden_input:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                try {
                    CommonUtils.hideKeyboard(linHiddenInput);
                } catch (Exception e) {
                }
                break;
            case R.id.tv_send_sms:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // verdictFirstLogin runs after the send request and does its own check on the
                // number. With an invalid number it returns silently, since getSMCode has already
                // shown the toast.
                getSMCode();
                verdictFirstLogin();
                break;
            case R.id.tv_user_argeement:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                //               打开用户协议页面
                Bundle bundle4 = new Bundle();
                // Index 13 tells the target screen to show the web page whose address is in the
                // PublicModle.
                bundle4.putInt("index", 13);
                PublicModle publicModle4 = new PublicModle();
                publicModle4.setmUrl("https://h5.portal.example/index.html#/userAgreement?appSource=Android");
                bundle4.putSerializable("serializable", publicModle4);
                JumpBearingActivity.newInstance(this, bundle4);
                break;

            case R.id.tv_private_protocol:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                //               打开隐私政策页面
                Bundle bundle3 = new Bundle();
                bundle3.putInt("index", 13);
                PublicModle publicModle3 = new PublicModle();
                publicModle3.setmUrl("https://h5.portal.example/#/privacyPolicy?appSource=Android");
                bundle3.putSerializable("serializable", publicModle3);
                JumpBearingActivity.newInstance(this, bundle3);
                break;
            default:
                break;
        }
    }


    private void verdictFirstLogin() {
        // Removes spaces from the entered text, so "138 0013 8000" becomes "13800138000" before
        // validation.
        String mobile = mEdtPhoneNumber.getText().toString().replace(" ", "");
        if (!CommonUtils.isMobileNO(mobile)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        getPresenter().verdictFirstLogin(map);
    }

    @Override
    public void refreshFirstLogin(FirstLoginResult data) {
        if (data == null) {
            return;
        }
        // The invite-code row is shown only when the server reports this number as a first login.
        if (data.isData()) {
            ll_invite.setVisibility(View.VISIBLE);
        } else {
            ll_invite.setVisibility(View.GONE);
        }
    }

    private void getSMCode() {
        Map<String, String> requestBean = new HashMap<>();
        String phone = mEdtPhoneNumber.getText().toString().replace(" ", "");

        if (!CommonUtils.isMobileNO(phone)) {
            ToastUtil(Res.getString(R.string.please_input_phone_number));
            return;
        }

        getSMSCode(phone);
    }

    private void loginHuiPai() {
        Map<String, String> map = new HashMap<>();
        // Checks run in a fixed order: valid phone, code already sent, code not empty, agreement
        // ticked. The first failure shows its toast and stops.
        String phone = mEdtPhoneNumber.getText().toString().replace(" ", "");

        String msCode = mEdtSmCode.getText().toString().replace(" ", "");
        if (!CommonUtils.isMobileNO(phone)) {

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

        if (!mBox.isChecked()) {
            ToastUtil(Res.getString(R.string.please_read_xieyi));
            return;
        }

        // The trimmed invite code is always sent, as an empty string when the row is hidden or
        // left blank.
        map.put("recommendInvitationCode", edt_invite_code.getText().toString().trim());
        map.put("mobile", phone);
        map.put("phoneModel", CommonUtils.getUserDiviceID());
        map.put("verificationCode", msCode);
        getPresenter().LoginHuiPai(map);
        // The phone number is saved as soon as the request is sent, before the result is known.
        AbSharedUtil.putString(this, "login_phone_num", phone);

    }

    private void getSMSCode(String phone) {
        Map<String, String> subMap = new HashMap<>();
        subMap.put("mobile", phone);
        getPresenter().getMsCode(subMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the composite stops both timers, so their callbacks cannot run after
        // destruction.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

    }


    public void updtaVersion() {
        Map<String, String> map = new HashMap<>();
        // Fixed request parameters for the version query.
        map.put("clientType", "1");
        map.put("orgCode", "2");
        getPresenter().getVersionInfo(map);
    }

    private ExitDialog updaeDialog;

    @Override
    public void refreshVersion(VersionBean bean) {
        if (bean != null) {
            // Parses the server's version number as an int and compares it with the installed one.
            // For example, installed 12 and server "13" opens the update dialog, while "12" shows
            // the no-update toast.
            int versionNumber = CommonUtils.getVersionNumber(mContext);
            String upversion = bean.getData().getVersionNo();
            String apk = bean.getData().getDownloadUrl();
            String msg = bean.getData().getVersionContent();
            String apkCapacity = bean.getData().getApkCapacity();
            int up = Integer.valueOf(upversion);
            if (up > versionNumber) {
                showUpdateDialog(mContext, apk, apkCapacity);
            } else {
                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.android_auto_update_toast_no_new_update),
                        Toast.LENGTH_SHORT);
                toast.show();
                // The toast is also passed to the analytics agent so it records that the toast was
                // shown.
                VdsAgent.showToast(toast);
            }
        }
    }

    private void showUpdateDialog(final Context context, final String apkUrl, String packageSize) {
        updaeDialog = new ExitDialog(LoginActivity.this);
        updaeDialog.setText(R.id.tip_message_tv, "发现新版本，建议升级到最新版本");


        updaeDialog.setText(R.id.save_exit, "升级");
        // The close icon is hidden, so the dialog's own exit button is the only way to decline.
        // The img_colose case still dismisses in case the icon is shown.
        updaeDialog.setViewVisiable(R.id.img_colose, View.GONE);
        updaeDialog.show();

        updaeDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int which) {
                switch (which) {
                    case R.id.exit:
                    case R.id.img_colose:
                        updaeDialog.dismiss();
                        break;
                    case R.id.save_exit:
                        // Dismisses before starting the download so the dialog does not stay open
                        // over the screen.
                        updaeDialog.dismiss();
                        goToDownload(context, apkUrl, packageSize);
                        break;
                }
            }
        });
    }

    private static void goToDownload(Context context, String apkUrl, String packageSize) {
        // Downloads to a fixed file, "jjr.apk", at the external storage root, passing along the
        // package size the server reported.
        MyIntentService.startUpdateService(context, apkUrl, Environment.getExternalStorageDirectory().getPath() + "/jjr" +
                ".apk", packageSize);
    }

    @Override
    public void onBackPressedSupport() {
        // After the normal back handling, calls the app manager's exit routine with this context.
        super.onBackPressedSupport();
        AppManager.getAppManager().AppExit(mContext);
    }


}
