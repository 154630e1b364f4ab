/*
 * Declares profile-completion roles: header uploads go through raw-Map methods, and agent info is
 * saved or loaded through string maps, with matching view callbacks and stopLoading.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.AgentInfo;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.PostHeaderData;

import java.util.Map;

public interface PerfectingPersonalDataContract {
    interface View extends IView {
        void refreshuserPoststatus(GlobalTemplate globalTemplate);

        /**
         * Overloads the line above and is chosen by the argument's static type, so a bare null
         * argument is ambiguous and won't compile.
         */
        void refreshuserPoststatus(PostHeaderData postHeaderData);

        void refreshUserAlterStatus(GlobalTemplate globalTemplate);

        void refreshUserAgentUserInfo(AgentInfo agentInfo);

        void stopLoading();

    }

    interface Presenter {

        void postHeader(Map params);

        void postHeaderH(Map params);

        void saveAgentInfo(Map<String, String> map);

        void getAgentInfo(Map<String, String> map);


    }


}
