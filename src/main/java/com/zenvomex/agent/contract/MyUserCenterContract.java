/*
 * Declares view and presenter roles for the personal center: loading user info, fetching
 * commission by agent ID and checking membership verification. Each presenter method takes a
 * string parameter map and has one view callback typed to its result: MyUserInfoBean,
 * UserMoneyModel or VerifyMemberResult.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.MyUserInfoBean;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.data.VerifyMemberResult;

import java.util.Map;

public interface MyUserCenterContract {

    interface View extends IView {

        //刷新用户信息
        void refreshUserInfo(MyUserInfoBean userInfo);

        //获取佣金
        void refreshCommissionByAgentId(UserMoneyModel commissionData);

        //认证返回
        void refreshVerifyTonglianMember(VerifyMemberResult verifyMemberResult);
    }

    interface Presenter {

        //初始化信息
        void getPersonalCenterInfo(Map<String, String> map);

        //获取佣金
        void getCommissionByAgentId(Map<String, String> map);

        //查询是否认证
        void verifyTonglianMember(Map<String, String> map);



    }
}
