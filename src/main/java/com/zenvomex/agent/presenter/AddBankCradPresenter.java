/*
 * Sends the caller's card-number map to the findBankCardName endpoint, then hands the
 * BankcardNameModel to refreshBankCardName, or passes the result of
 * ExceptionHandler.handleException to showToast.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.AddBankCradContract;
import com.zenvomex.agent.data.BankcardNameModel;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter that looks up the bank name of a card number.
 */
public class AddBankCradPresenter extends BasePresenter<AddBankCradContract.View> implements AddBankCradContract.Presenter {

    public AddBankCradPresenter(Activity activity, AddBankCradContract.View view) {
        super(activity, view);
    }

    @Override
    public void findBankCardName(Map<String, String> map) {
        // The map goes to the API unchanged, because the presenter adds nothing to it, so the
        // caller supplies every request field.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).findBankCardName(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<BankcardNameModel>() {
                    @Override
                    public void accept(BankcardNameModel result) throws Exception {
                        // Each callback first checks mView for null, so a reply that arrives while
                        // no view is attached is dropped instead of throwing.
                        if (mView != null)
                            mView.refreshBankCardName(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failure never reaches refreshBankCardName; the view only gets what
                        // handleException returns, as a toast.
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        // The Disposable goes to the base presenter through addDisposable instead of being
        // dropped, so the running request can still be cancelled later.
        addDisposable(disposable);
    }
}
