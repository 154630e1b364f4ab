/*
 * Pairs a presenter that saves user info from a string map with a view that receives the save
 * status as a GlobalTemplate.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.GlobalTemplate;

import java.util.Map;

public interface UserCenterContract {

    interface View extends IView {

        void refreshUserSaveStatus(GlobalTemplate globalTemplate);

    }

    interface Presenter {

        void saveUserInfo(Map<String, String> map);


    }
}
