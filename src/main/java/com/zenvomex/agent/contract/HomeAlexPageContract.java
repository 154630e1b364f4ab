/*
 * Pairs a presenter that requests unread data by string parameter map with a view that receives a
 * HomeUserUnRead and can stop refreshing.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.HomeUserUnRead;

import java.util.Map;

/**
 * Shows the unread count.
 */
public interface HomeAlexPageContract {

    interface View extends IView {

        void refreshUnreadCount(HomeUserUnRead unRead);

        void stopRefresh();

    }

    interface Presenter {

        void getUnreadCount(Map<String, String> map);
    }

}
