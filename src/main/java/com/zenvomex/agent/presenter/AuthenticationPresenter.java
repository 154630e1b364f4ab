/*
 * Issues four independent requests: bindPhone, bindBankCard, getVerificationCode and
 * sendTonglianVerificationCode. Each forwards the caller's map unchanged and delivers its typed
 * result to a matching view callback. No state is shared between them and no call order is
 * enforced here, so any sequence, such as asking for a code before binding, is left to the view.
 * Every failure ends the same way: ExceptionHandler converts it and showToast shows it, and none
 * of the four has a separate failure callback.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.AuthenticationContract;
import com.zenvomex.agent.data.BindBankCardResult;
import com.zenvomex.agent.data.BindPhoneResult;
import com.zenvomex.agent.data.TongLianVerificationCodeResult;
import com.zenvomex.agent.data.VerifyResult;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for phone and bank card binding and the identity check codes.
 */
public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.View> implements AuthenticationContract.Presenter {

    public AuthenticationPresenter(Activity activity, AuthenticationContract.View view) {
        super(activity, view);
    }

    @Override
    public void bindPhone(Map<String, String> map) {
        // The bindPhone result goes to refreshBindPhoneResult; a failure never reaches that
        // callback, so the view learns of it only through the toast.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).bindPhone(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<BindPhoneResult>() {
                    @Override
                    public void accept(BindPhoneResult result) throws Exception {
                        // A null mView means no view is attached, and the result is then dropped
                        // without notice.
                        if (mView != null)
                            mView.refreshBindPhoneResult(result);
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
    public void bindBankCard(Map<String, String> map) {
        // The card binding follows the same pattern: a BindBankCardResult goes to
        // refreshBindBankCard, and a failure appears only as a toast.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).bindBankCard(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<BindBankCardResult>() {
                    @Override
                    public void accept(BindBankCardResult result) throws Exception {
                        if (mView != null)
                            mView.refreshBindBankCard(result);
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
    public void getVerificationCode(Map<String, String> map) {
        // getVerificationCode delivers a VerifyResult to refreshVerificationResult; unlike the SMS
        // requests on the login and change-phone screens, a failure here triggers no status-reset
        // call.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getVerificationCode(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<VerifyResult>() {
                    @Override
                    public void accept(VerifyResult result) throws Exception {
                        if (mView != null)
                            mView.refreshVerificationResult(result);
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
    public void sendTonglianVerificationCode(Map<String, String> map) {
        // The TongLian code request has its own endpoint and result type,
        // TongLianVerificationCodeResult, separate from getVerificationCode.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).sendTonglianVerificationCode(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<TongLianVerificationCodeResult>() {
                    @Override
                    public void accept(TongLianVerificationCodeResult result) throws Exception {
                        if (mView != null)
                            mView.refreshTonglianVerificationCode(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        // Each method registers its own Disposable, so several of these requests can be in flight
        // and held at once.
        addDisposable(disposable);
    }
}
