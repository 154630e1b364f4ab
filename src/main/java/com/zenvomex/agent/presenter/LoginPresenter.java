/*
 * Backs the login screen with four independent requests: loginHuiPai, getVersionData,
 * verdictFirstLogin and sendSms. Each forwards the caller's map unchanged and reports a typed
 * result to its own view callback. Every failure goes through ExceptionHandler to showToast, and
 * only the SMS request also calls a second failure callback, refreshSendStatus. No order among the
 * calls is enforced here, and each one registers its own Disposable with the base presenter.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.LoginContract;
import com.zenvomex.agent.data.FirstLoginResult;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.LoginData;
import com.zenvomex.agent.data.VersionBean;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the login screen: login, version check, first-login check and SMS code.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(Activity activity, LoginContract.View view) {
        super(activity, view);
    }

    @Override
    public void LoginHuiPai(Map<String, String> map) {
        // Login posts to the same loginHuiPai endpoint that the change-phone screen uses; here the
        // LoginData goes to refreshUserLoginStatus, and a failed login produces only a toast.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).loginHuiPai(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<LoginData>() {
                    @Override
                    public void accept(LoginData result) throws Exception {
                        if (mView != null)
                            mView.refreshUserLoginStatus(result);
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
    public void getVersionInfo(Map<String, String> map) {
        // A failed version check is reported like any other error, as a toast; refreshVersion is
        // called only with a VersionBean that was received.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getVersionData(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<VersionBean>() {
                    @Override
                    public void accept(VersionBean result) throws Exception {
                        if (mView != null)
                            mView.refreshVersion(result);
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
    public void verdictFirstLogin(Map<String, String> map) {
        // verdictFirstLogin yields a FirstLoginResult for refreshFirstLogin; the presenter does
        // not read the result, so the view makes the decision.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).verdictFirstLogin(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<FirstLoginResult>() {
                    @Override
                    public void accept(FirstLoginResult result) throws Exception {
                        if (mView != null)
                            mView.refreshFirstLogin(result);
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
    public void getMsCode(Map<String, String> map) {
        // This is the same sendSms call as on the change-phone screen; on success the
        // GlobalTemplate goes unread to refreshUserGetCodeStatus.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).sendSms(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate result) throws Exception {
                        if (mView != null)
                            mView.refreshUserGetCodeStatus(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            // refreshSendStatus is called only on failure, ahead of the toast; for
                            // example, a network error gives refreshSendStatus and then showToast.
                            mView.refreshSendStatus();
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }
}
