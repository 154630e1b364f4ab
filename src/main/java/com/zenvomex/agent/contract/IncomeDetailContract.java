/*
 * Pairs a presenter that requests income and expense details by string map with a view that
 * receives an IncomeExpendModel and has a parameterless finally hook.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.IncomeExpendModel;

import java.util.Map;

public interface IncomeDetailContract {

    interface View extends IView {
        void refreshIncomeExpendDetail(IncomeExpendModel commissionList);

        void refreshIncomeExpendFinally();

    }

    interface Presenter {

        void requestIncomeExpendDetail(Map<String, String> map);

    }
}
