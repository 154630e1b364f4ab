/*
 * Declares roles for exit-screen info and version lookup: each presenter method takes a string
 * map, and the view receives a UserExitBean or a VersionBean.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.UserExitBean;
import com.zenvomex.agent.data.VersionBean;

import java.util.Map;

public interface UserExitContract {

    interface View extends IView {
        void refreshUserInfo(UserExitBean exitBean);

        //获取版本返回
        void refreshVersion(VersionBean versionUpdate);
    }

    interface Presenter {

        void getExitInfo(Map<String, String> map);

        //获取版本信息
        void getVersionInfo(Map<String, String> map);


    }




}
