/*
 * Declares view and presenter roles for login: logging in, fetching version info, checking for a
 * first login and requesting a code. Each presenter method takes a string parameter map, and the
 * view has a typed callback for each result (LoginData, VersionBean, GlobalTemplate,
 * FirstLoginResult) plus a data-free refreshSendStatus.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.FirstLoginResult;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.LoginData;
import com.zenvomex.agent.data.VersionBean;

import java.util.Map;

public interface LoginContract {

    interface View extends IView {

        void refreshUserLoginStatus(LoginData userData);

        void refreshVersion(VersionBean versionUpdate);//版本

        void refreshUserGetCodeStatus(GlobalTemplate globalTemplate);//获取验证码

        void refreshFirstLogin(FirstLoginResult success);

        void refreshSendStatus();

    }

    interface Presenter {

        void LoginHuiPai(Map<String, String> map);

        void getVersionInfo(Map<String, String> map);

        void verdictFirstLogin(Map<String, String> map);

        void getMsCode(Map<String, String> map);

    }
}
