/*
 * Declares empty View and Presenter interfaces; View adds nothing to IView.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;

public interface AuthenticationBankcardContract {
    interface View extends IView {


    }

    interface Presenter {

    }
}
