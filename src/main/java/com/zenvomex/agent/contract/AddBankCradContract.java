/*
 * Pairs a bank-card name lookup: the presenter method takes a string parameter map, and the view
 * method accepts a BankcardNameModel.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.BankcardNameModel;

import java.util.Map;

public interface AddBankCradContract {

    interface View extends IView {

        void refreshBankCardName(BankcardNameModel bandCardResult);


    }

    interface Presenter {

        void findBankCardName(Map<String, String> map);




    }
}
