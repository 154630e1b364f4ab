/*
 * Declares the view and presenter roles for authentication: binding a phone, binding a bank card
 * and requesting verification codes. Each presenter method takes a string-keyed parameter map,
 * while the view exposes one callback per outcome, each typed to its own result class.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.BindBankCardResult;
import com.zenvomex.agent.data.BindPhoneResult;
import com.zenvomex.agent.data.TongLianVerificationCodeResult;
import com.zenvomex.agent.data.VerifyResult;

import java.util.Map;

public interface AuthenticationContract {

    interface View extends IView {
        //绑定手机状态
        void refreshBindPhoneResult(BindPhoneResult bindPhone);

        //绑定银行卡状态
        void refreshBindBankCard(BindBankCardResult result);

        //通联赛获取校验码
        void refreshTonglianVerificationCode(TongLianVerificationCodeResult result);

        //认证
        void refreshVerificationResult(VerifyResult result);
    }

    interface Presenter {

        //绑定手机号
        void bindPhone(Map<String, String> map);

        //绑定银行卡
        void bindBankCard(Map<String, String> map);

        //获取校验码
        void getVerificationCode(Map<String, String> map);

        // 通联赛获取校验码
        void sendTonglianVerificationCode(Map<String, String> map);

    }


}
