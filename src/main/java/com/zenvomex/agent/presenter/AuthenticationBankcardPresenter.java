package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.AuthenticationBankcardContract;

/**
 * Presenter of the bank card confirmation page; its contract has no requests.
 */
public class AuthenticationBankcardPresenter extends BasePresenter<AuthenticationBankcardContract.View> implements AuthenticationBankcardContract.Presenter {

    /**
     * This only passes activity and view to BasePresenter, and no request starts from here.
     */
    public AuthenticationBankcardPresenter(Activity activity, AuthenticationBankcardContract.View view) {
        super(activity, view);
    }
}
