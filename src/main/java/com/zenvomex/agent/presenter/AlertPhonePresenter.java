/*
 * Drives the change-phone screen with two independent requests: sendSms for the code and
 * loginHuiPai for the change itself, each reporting to its own view callback. Both subscribe,
 * forward a success or the handled error to the view when one is attached, and register their
 * Disposable with the base presenter; no order between the two is enforced here.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.AlertPhoneContract;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.LoginData;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for changing the phone number; the change is a login with the new number.
 */
public class AlertPhonePresenter extends BasePresenter<AlertPhoneContract.View> implements AlertPhoneContract.Presenter {

    public AlertPhonePresenter(Activity activity, AlertPhoneContract.View view) {
        super(activity, view);
    }

    @Override
    public void alterHuiPai(Map<String, String> map) {
        // The number change reuses the loginHuiPai endpoint with the caller's map, and the
        // LoginData it returns goes to refreshUserAlterStatus, not to a login callback.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).loginHuiPai(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<LoginData>() {
                    @Override
                    public void accept(LoginData result) throws Exception {
                        if (mView != null)
                            mView.refreshUserAlterStatus(result);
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
        // sendSms returns a GlobalTemplate that the presenter passes on without reading it,
        // leaving refreshUserGetCodeStatus to judge its content.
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
                            // refreshSendStatus is called only on a failed send, before the toast;
                            // a successful reply goes to refreshUserGetCodeStatus alone.
                            mView.refreshSendStatus();
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }
}
