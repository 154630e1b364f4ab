/*
 * Feeds the personal center from three independent requests: getMyUserPersonal for the profile,
 * getCommissionByAgentId for the commission, and verifyTonglianMember for the member check. Each
 * passes the caller's map through and hands its typed result to a dedicated refresh method, and on
 * failure it shows only a toast. Nothing orders the three, so their results can reach the view in
 * any order.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.MyUserCenterContract;
import com.zenvomex.agent.data.MyUserInfo;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.data.VerifyMemberResult;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the "me" page: profile, commission and TongLian member check.
 */
public class MyUserInfoPresenter extends BasePresenter<MyUserCenterContract.View> implements MyUserCenterContract.Presenter {

    public MyUserInfoPresenter(Activity activity, MyUserCenterContract.View view) {
        super(activity, view);
    }

    @Override
    public void getPersonalCenterInfo(Map<String, String> map) {
        // A failed profile load does not call refreshUserInfo, so that method is never passed
        // null; the toast is the only sign of the failure.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getMyUserPersonal(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<MyUserInfo>() {
                    @Override
                    public void accept(MyUserInfo result) throws Exception {
                        if (mView != null)
                            mView.refreshUserInfo(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getCommissionByAgentId(Map<String, String> map) {
        // The commission request is separate from the profile request; each has its own
        // subscription, so a failure in one does not cancel the other.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getCommissionByAgentId(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<UserMoneyModel>() {
                    @Override
                    public void accept(UserMoneyModel result) throws Exception {
                        if (mView != null)
                            mView.refreshCommissionByAgentId(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void verifyTonglianMember(Map<String, String> map) {
        // verifyTonglianMember returns a VerifyMemberResult that goes straight to
        // refreshVerifyTonglianMember; the presenter does not act on the outcome itself.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).verifyTonglianMember(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<VerifyMemberResult>() {
                    @Override
                    public void accept(VerifyMemberResult result) throws Exception {
                        if (mView != null)
                            mView.refreshVerifyTonglianMember(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        // Each call creates a new subscription and registers it; the presenter itself keeps no
        // reference to earlier ones.
        addDisposable(disposable);
    }
}
