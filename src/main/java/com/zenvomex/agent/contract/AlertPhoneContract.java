/*
 * Declares view and presenter roles for changing a phone number and requesting a code; presenter
 * calls take string maps, and the view also has a data-free send-status callback.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.LoginData;

import java.util.Map;

public interface AlertPhoneContract {

    interface View extends IView {

        void refreshUserAlterStatus(LoginData userData);//变更手机号

        void refreshUserGetCodeStatus(GlobalTemplate globalTemplate);//获取验证码

        void refreshSendStatus();

    }

    interface Presenter {

        void alterHuiPai(Map<String, String> map);

        void getMsCode(Map<String, String> map);

    }
}
