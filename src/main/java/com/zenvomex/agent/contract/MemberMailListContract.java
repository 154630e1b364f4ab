package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.MemberMailList;

import java.util.Map;

/**
 * The member list view is told whether refreshing is still in progress.
 */
public interface MemberMailListContract {



    interface View extends IView {

        void refreshMemberMailList(MemberMailList memberMails);

        /**
         * The flag says whether the request failed, so the view shows its empty state.
         */
        void stopRefresh(boolean isError);

    }

    interface Presenter {

        void getMemberMailList(Map<String, String> map);





    }



}
