package com.zenvomex.agent.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zenvomex.agent.data.WxShareType;
import com.zenvomex.agent.util.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat callback. A successful share is posted as WxShareType with the index the sharing screen
 * stored in MyApplication; the screen closes on any response.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent passes the launching intent on to onReq or onResp below.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the screen closes at once.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only success is posted. Cancelled, denied or failed shares just close the screen.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The index is read when the response comes in, so it must be stored before the share
            // starts.
            EventBus.getDefault().post(new WxShareType(MyApplication.getOtherIndex()));
        }
        finish();
    }
}
