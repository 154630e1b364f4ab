/*
 * Opening screen. It sends a launch log entry when a device id is available, then asks the
 * presenter to wait 3000 ms. When the wait ends, refreshDelayToOpen opens the login screen or the
 * home screen, depending on whether a token is stored.
 */
package com.zenvomex.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpActivity;
import com.zenvomex.agent.contract.SplashContract;
import com.zenvomex.agent.data.UtmLogData;
import com.zenvomex.agent.presenter.SplashPresenter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {


    @Override
    protected SplashPresenter getPresenter() {
        return new SplashPresenter(this, this);
    }

    /**
     * The reply to the log request is ignored.
     */
    @Override
    public void refreshUtmLog(UtmLogData utmLogData) {

    }

    @Override
    public void refreshDelayToOpen() {


        // A missing or empty stored token leads to login, and any other token leads to the home
        // screen. Both branches call finish, so back navigation does not return to this screen.
        if (TextUtils.isEmpty(AbSharedUtil.getString(mContext, "token"))) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);


            finish();

        } else {
            //app首页
            Intent intent = new Intent(mContext, HomeHuiPaiPageActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil(toast);
    }

    /**
     * Sends log entry type "3" with the stored user id, the device id and the stored token. The
     * stored values may be empty strings.
     */
    private void saveUtmLog() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", AbSharedUtil.getString(this, "YLJJRID"));
        map.put("clientId", CommonUtils.getUserDiviceID());
        map.put("token", AbSharedUtil.getString(this, "token"));
        map.put("type", "3");

        // getPresenter() builds a new SplashPresenter on each call here.
        getPresenter().saveUtmLog(map);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        // The log entry is skipped when no device id is available. The delayed navigation still
        // runs.
        if (!TextUtils.isEmpty(CommonUtils.getUserDiviceID())) {
            saveUtmLog();
        }
        delayToOpen(3000);
    }

    private void delayToOpen(long time) {
        getPresenter().delayToOpen(time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_splash;
    }
}
