/*
 * Drives the settings screen: it fills in the title and version label, then dispatches clicks to
 * go back, log out, check for a new version, or open the service-agreement and privacy pages
 * through JumpBearingActivity. A version check sends fixed parameters through the presenter. The
 * contract callback refreshVersion then either offers an upgrade dialog that starts the download
 * service or shows a no-update toast. Logging out deletes the push alias, clears the analytics
 * user id, finishes all activities, blanks four stored keys and starts SplashActivity. The same
 * logout steps run from the exit dialog and from refreshUserInfo.
 */
package com.zenvomex.agent.ui.fragment;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.UserExitContract;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.data.UserExitBean;
import com.zenvomex.agent.data.VersionBean;
import com.zenvomex.agent.dialog.ExitDialog;
import com.zenvomex.agent.dialog.OnDialogClickListener;
import com.zenvomex.agent.presenter.UserExitPresenter;
import com.zenvomex.agent.service.DownloadService;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.activity.SplashActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.AppManager;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.down.MyIntentService;
import com.zenvomex.agent.util.ui.MyPersonItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;

import java.util.HashMap;
import java.util.Map;

/**
 * Filled in by the ButterKnife view binder and set back to null by its unbind, so these are only
 * usable while the view is bound.
 */
public class SetSystemFragment extends BaseMvpFragment<UserExitPresenter> implements UserExitContract.View {
    @Bind(R.id.textView20)
    TextView textView20;
    @Bind(R.id.exit_set)
    MyPersonItem exit_set;
    @Bind(R.id.version_num)
    MyPersonItem version_num;
    @Bind(R.id.lin_content)
    LinearLayout linContent;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Each show method builds a fresh ExitDialog and stores it here so its click listener can
     * dismiss that same instance.
     */
    private ExitDialog emplotipDialog, updaeDialog;


    /**
     * The arguments Bundle is empty; nothing in this fragment reads it.
     */
    public static SetSystemFragment newInstance() {
        Bundle args = new Bundle();
        SetSystemFragment fragment = new SetSystemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new UserExitPresenter bound to the host activity and this view every time it is
     * called, including for each request made through getPresenter().
     */
    @Override
    protected UserExitPresenter getPresenter() {
        return new UserExitPresenter(_mActivity, this);
    }


    /**
     * The versioncode resource is used as a format pattern whose single argument is
     * CommonUtils.getVersionCode(); the formatted result becomes the right-hand text of the
     * version row.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        textView20.setText("设置");
        String version = String.format(Res.getString(R.string.versioncode), CommonUtils.getVersionCode());
        version_num.setRightText(version);
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * The user id is read from the stored key "YLJJRID" and sent under "userId", together with the
     * stored "token".
     */
    public void showExitInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        getPresenter().getExitInfo(map);
    }


    /**
     * The isFastDoubleClick check returns early on rapid repeats before any branch runs. An id
     * that matches no case is ignored.
     */
    @OnClick({R.id.rl_back, R.id.exit_set, R.id.version_num, R.id.item_protocol, R.id.item_privacy})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {//防止多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.exit_set:
                showExitDialog();
                break;
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
            case R.id.version_num:
                updtaVersion();
                break;
            // Both web-page cases build the same Bundle shape: "index" set to 13 and a PublicModle
            // carrying the page address under "serializable". Only the address differs between the
            // two.
            case R.id.item_protocol://服务协议
                Bundle bundleProtocol = new Bundle();
                bundleProtocol.putInt("index", 13);
                PublicModle modleProtocol = new PublicModle();
                modleProtocol.setmUrl("https://h5.agent-portal.example/index.html#/userAgreement?appSource=Android");
                bundleProtocol.putSerializable("serializable", modleProtocol);
                JumpBearingActivity.newInstance(_mActivity, bundleProtocol);
                break;
            case R.id.item_privacy://隐私政策：
                Bundle bundlePrivacy = new Bundle();
                bundlePrivacy.putInt("index", 13);
                PublicModle modlePrivacy = new PublicModle();
                modlePrivacy.setmUrl("https://h5.agent-portal.example/#/privacyPolicy?appSource=Android");
                bundlePrivacy.putSerializable("serializable", modlePrivacy);
                JumpBearingActivity.newInstance(_mActivity, bundlePrivacy);
                break;
            default:
                break;
        }
    }


    /**
     * 版本更新
     */
    public void updtaVersion() {
        // Both parameters are constant strings. The server reply is handled by the refreshVersion
        // callback, not here.
        Map<String, String> map = new HashMap<>();
        map.put("clientType", "1");
        map.put("orgCode", "2");
        getPresenter().getVersionInfo(map);
    }

    /**
     * 创建升级框
     */
    private void showUpdateDialog(Context context, String downloadUrl, String packageSize) {
        /**
         * 第二个得参数为app得下载地址
         */
        updaeDialog = new ExitDialog<>(_mActivity);
        // Reuses the exit dialog layout with new text: the confirm button reads as upgrade and the
        // close icon is hidden, leaving the confirm and exit buttons.
        updaeDialog.setText(R.id.tip_message_tv, "发现新版本，建议升级到最新版本");
        updaeDialog.setText(R.id.save_exit, "升级");
        updaeDialog.setViewVisiable(R.id.img_colose, View.GONE);
        updaeDialog.show();
        // The listener is attached after show(). The confirm branch dismisses first, then starts
        // the download with the context, address and size captured when the dialog was built.
        updaeDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int which) {
                switch (which) {
                    //升级
                    case R.id.save_exit:
                        updaeDialog.dismiss();
                        goToDownload(context, downloadUrl, packageSize);
                        break;
                    case R.id.exit:
                    case R.id.img_colose://关闭弹框
                        updaeDialog.dismiss();
                        break;
                }

            }
        });
    }

    /**
     * 退出提示弹框
     */
    public void showExitDialog() {
        // A new dialog is created on every exit click; the previous one in emplotipDialog is
        // simply replaced.
        emplotipDialog = new ExitDialog<>(_mActivity);
        emplotipDialog.setText(R.id.tip_message_tv, "是否退出“示例应用”？");
        emplotipDialog.setViewVisiable(R.id.img_colose, View.GONE);
        emplotipDialog.show();
        emplotipDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int which) {
                switch (which) {
                    // Confirming logs out locally without contacting the server. The four stored
                    // keys are overwritten with empty strings, not removed, before SplashActivity
                    // is started and this screen is backed out of.
                    case R.id.save_exit://退出
                        //本地退出
                        emplotipDialog.dismiss();
                        JPushInterface.deleteAlias(_mActivity, 0);
                        GrowingIO.getInstance().clearUserId();
                        ToastUtil("退出成功");
                        AppManager.getAppManager().finishAllActivity();
                        AbSharedUtil.putString(_mActivity, "uid", "");
                        AbSharedUtil.putString(_mActivity, "YLJJRID", "");
                        AbSharedUtil.putString(_mActivity, "token", "");
                        AbSharedUtil.putString(_mActivity, "cityName", "");
                        startActivity(new Intent(_mActivity, SplashActivity.class));
                        _mActivity.onBackPressed();
                        break;
                    case R.id.exit:
                    case R.id.img_colose://关闭弹框
                        emplotipDialog.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });

    }


    @Override
    public void refreshUserInfo(UserExitBean bean) {
        // A null bean does nothing. Any non-null bean triggers the same local logout sequence as
        // the exit dialog's confirm branch.
        if (bean != null) {
            JPushInterface.deleteAlias(_mActivity, 0);
            GrowingIO.getInstance().clearUserId();
            ToastUtil("退出成功");
            AppManager.getAppManager().finishAllActivity();
            AbSharedUtil.putString(_mActivity, "uid", "");
            AbSharedUtil.putString(_mActivity, "YLJJRID", "");
            AbSharedUtil.putString(_mActivity, "token", "");
            AbSharedUtil.putString(_mActivity, "cityName", "");
            startActivity(new Intent(_mActivity, SplashActivity.class));
            _mActivity.onBackPressed();
        }
    }

    @Override
    public void refreshVersion(VersionBean bean) {
        // The server's versionNo is parsed as a decimal int and compared with the local
        // CommonUtils.getVersionNumber. For example, server "12" against local 11 shows the
        // upgrade dialog, while "11" or lower shows the toast. Only a strictly greater number
        // offers an upgrade.
        if (bean != null) {
            int versionNumber = CommonUtils.getVersionNumber(mContext);
            String versionNo = bean.getData().getVersionNo();
            String downloadUrl = bean.getData().getDownloadUrl();
            String versionContent = bean.getData().getVersionContent();
            String apkCapacity = bean.getData().getApkCapacity();
            if (Integer.valueOf(versionNo) > versionNumber) {
                showUpdateDialog(mContext, downloadUrl, apkCapacity);
            } else {
                // The toast is shown first and then passed to VdsAgent.showToast so GrowingIO
                // records it.
                Toast mToast = Toast.makeText(mContext, mContext.getString(R.string.android_auto_update_toast_no_new_update), Toast.LENGTH_SHORT);
                mToast.show();
                VdsAgent.showToast(mToast);
            }
        }
    }

    /**
     * 跳转到更新服务
     *
     * @param context
     * @param downloadUrl
     * @param packageSize
     */
    private static void goToDownload(Context context, String downloadUrl, String packageSize) {
        // Static, so it relies only on its arguments. The download target is always jjr.apk at the
        // external storage root, and packageSize is passed through unchanged.
        MyIntentService.startUpdateService(context, downloadUrl,
                Environment.getExternalStorageDirectory().getPath() + "/jjr.apk", packageSize);
    }


    /**
     * 创建启动下载服务的 PendingIntent
     *
     * @param context
     * @param ticker
     * @param url
     */
    private void showNotification(Context context, String ticker, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);// 將網址夾帶到 intent 內
        VdsAgent.onPendingIntentGetServiceBefore(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetServiceAfter(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT,
                pendingIntent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragement_set;
    }
}
