/*
 * Pairs a presenter that requests member data by string map with a view that receives a HomeMember
 * and has a stopRefresh hook.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.HomeMember;

import java.util.Map;

public interface HomeMemberContract {

    interface View extends IView {

        void refreshMemberData(HomeMember homeMember);

        void stopRefresh();

    }
    interface Presenter {

        void getHomeMemberData(Map<String, String> map);

    }


}
