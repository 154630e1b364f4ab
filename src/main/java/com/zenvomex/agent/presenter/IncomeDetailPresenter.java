/*
 * Loads IncomeExpendModel records through requestIncomeExpendDetail and reports them to
 * refreshIncomeExpendDetail. refreshIncomeExpendFinally follows once the request succeeds, fails
 * or is disposed.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.IncomeDetailContract;
import com.zenvomex.agent.data.IncomeExpendModel;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the income and expense records.
 */
public class IncomeDetailPresenter extends BasePresenter<IncomeDetailContract.View> implements IncomeDetailContract.Presenter {

    public IncomeDetailPresenter(Activity activity, IncomeDetailContract.View view) {
        super(activity, view);
    }

    @Override
    public void requestIncomeExpendDetail(Map<String, String> map) {
        // The presenter keeps no paging or filter state between calls, so the map the caller
        // builds fully describes each request.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).requestIncomeExpendDetail(map)
                .compose(RequestManager.applyIoSchedulers())
                .doFinally(new Action() {
                    // doFinally runs after the consumer, so refreshIncomeExpendFinally comes last
                    // whether data arrived or not; neither consumer calls it.
                    @Override
                    public void run() throws Exception {
                        if (mView != null)
                            mView.refreshIncomeExpendFinally();
                    }
                })
                .subscribe(new Consumer<IncomeExpendModel>() {
                    @Override
                    public void accept(IncomeExpendModel result) throws Exception {
                        if (mView != null)
                            mView.refreshIncomeExpendDetail(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            // A failure is reported twice, first through
                            // refreshIncomeExpendDetail(null), so that method must handle null,
                            // and then through the toast. A failed load therefore gives null,
                            // toast and finally, in that order.
                            mView.refreshIncomeExpendDetail(null);
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }
}
