/*
 * Declares commission roles: fetching an agent's commission, starting bank-card binding for
 * withdrawal, and withdrawing to a bank card. Each presenter method takes a string parameter map,
 * and the view has one callback per step, typed to UserMoneyModel, GotoBindCardResult or
 * CashWithdrawalResult.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.CashWithdrawalResult;
import com.zenvomex.agent.data.GotoBindCardResult;
import com.zenvomex.agent.data.UserMoneyModel;

import java.util.Map;

public interface UserMoneyContract {

    interface View extends IView {

        //刷新用户佣金信息
        void refreshCommissionByAgentId(UserMoneyModel commissionData);

        //提现 （进行提现绑定）
        void  refreshGotoBindcardFragment(GotoBindCardResult gotoBindCardResult);

        //提佣金
        void refreshMoneyToBankCard(CashWithdrawalResult withdrawalResult);




    }

    interface Presenter {

        //获取用户佣金信息
        void getCommissionByAgentId(Map<String, String> map);

        //提现 （进行提现绑定）
        void goToBindcardFragment(Map<String, String> map);

        //提佣金
        void getMoneyToBankCard(Map<String, String> map);


    }
}
