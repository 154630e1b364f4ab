/*
 * The presenter takes a long delay for opening and a string map for saving a UTM log, and the view
 * has a callback for each.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.UtmLogData;

import java.util.Map;

public interface SplashContract {

    interface View extends IView {
        void refreshDelayToOpen();

        void refreshUtmLog(UtmLogData data);
    }

    interface Presenter {
        void delayToOpen(long delayTime);


        void saveUtmLog(Map<String, String> map);

    }
}
