/*
 * Pairs a presenter that requests share info by string map with a view that receives a ShareBean.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.ShareBean;

import java.util.Map;

public interface ShareContract {

    interface View extends IView {
        void refreshShareStatus(ShareBean shareBean);

    }

    interface Presenter {

        void shareInfo(Map<String, String> map);

    }
}
