/*
 * Declares roles for agency data: Persenter requests it by string map, and the view receives a
 * HomeAgencyList and has a stopRefresh hook.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.HomeAgencyList;

import java.util.Map;

public interface HomeAgencyContract {

    interface View extends IView {

        void refreshHomeAgencyData(HomeAgencyList homeAgencyList);

        void stopRefresh();

    }

    interface Persenter {

        void getHomeAgency(Map<String, String> map);

    }
}
