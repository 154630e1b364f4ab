/*
 * Fetches a HomeUserUnRead count from getUnreadCount and passes it to refreshUnreadCount. Once the
 * request succeeds, fails or is disposed, it ends with stopRefresh through doFinally.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.HomeAlexPageContract;
import com.zenvomex.agent.data.HomeUserUnRead;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the home page: the unread message count.
 */
public class HomeAlexPagePresenter extends BasePresenter<HomeAlexPageContract.View> implements HomeAlexPageContract.Presenter {

    public HomeAlexPagePresenter(Activity activity, HomeAlexPageContract.View view) {
        super(activity, view);
    }

    @Override
    public void getUnreadCount(Map<String, String> map) {
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getUnreadCount(map)
                .compose(RequestManager.applyIoSchedulers())
                .doFinally(new Action() {
                    // doFinally runs after the terminal signal has reached the subscriber, so the
                    // view sees refreshUnreadCount or the toast first and stopRefresh second.
                    @Override
                    public void run() throws Exception {
                        // This call is guarded on its own because it also runs on disposal, not
                        // only after a consumer.
                        if (mView != null)
                            mView.stopRefresh();
                    }
                })
                .subscribe(new Consumer<HomeUserUnRead>() {
                    @Override
                    public void accept(HomeUserUnRead result) throws Exception {
                        if (mView != null)
                            mView.refreshUnreadCount(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // refreshUnreadCount is not called on error; only the toast is shown.
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        addDisposable(disposable);
    }
}
