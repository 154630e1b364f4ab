/*
 * Loads a HomeAgencyList from getHomeAgencyData and hands it to refreshHomeAgencyData, or the
 * handled error to showToast. stopRefresh runs through doFinally once the request succeeds, fails
 * or is disposed.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.HomeAgencyContract;
import com.zenvomex.agent.data.HomeAgencyList;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the to-do and return-visit lists.
 */
public class HomeAgencyPersenter extends BasePresenter<HomeAgencyContract.View> implements HomeAgencyContract.Persenter {

    public HomeAgencyPersenter(Activity activity, HomeAgencyContract.View view) {
        super(activity, view);
    }

    @Override
    public void getHomeAgency(Map<String, String> map) {
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getHomeAgencyData(map)
                .compose(RequestManager.applyIoSchedulers())
                .doFinally(new Action() {
                    // doFinally runs after the success or error consumer has finished, and also
                    // when the subscription is disposed. Without it, stopRefresh would have to be
                    // repeated in both consumers and would be skipped on disposal.
                    @Override
                    public void run() throws Exception {
                        if (mView != null)
                            mView.stopRefresh();
                    }
                })
                .subscribe(new Consumer<HomeAgencyList>() {
                    @Override
                    public void accept(HomeAgencyList result) throws Exception {
                        if (mView != null)
                            mView.refreshHomeAgencyData(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure refreshHomeAgencyData is not called, so the view gets only
                        // the toast, followed by stopRefresh.
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        addDisposable(disposable);
    }
}
