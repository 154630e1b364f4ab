/*
 * Declares header-upload roles: two presenter methods take a raw Map, and the view has two
 * refreshuserPoststatus overloads, for GlobalTemplate and PostHeaderData, plus stopLoading.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.PostHeaderData;

import java.util.Map;

public interface PostHeadPortraitContract {
    interface View extends IView {

        void refreshuserPoststatus(GlobalTemplate globalTemplate);

        void refreshuserPoststatus(PostHeaderData postHeaderData);

        void stopLoading();

    }

    interface Presenter {

        void postHeader(Map params);


        void postHeaderH(Map params);

    }
}
