/*
 * Loads a PostModelBeanNew from HomePostListParames using the caller's map and delivers it to
 * refreshPostInfo. It ends with refreshPostfinally once the request succeeds, fails or is
 * disposed.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.HomePostContract;
import com.zenvomex.agent.data.PostModelBeanNew;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the job hall and the job search; a failed load is reported as a null list.
 */
public class HomePostPresenter extends BasePresenter<HomePostContract.View> implements HomePostContract.Presenter {

    public HomePostPresenter(Activity activity, HomePostContract.View view) {
        super(activity, view);
    }

    @Override
    public void showPostList(Map<String, String> map) {
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).HomePostListParames(map)
                .compose(RequestManager.applyIoSchedulers())
                .doFinally(new Action() {
                    // refreshPostfinally runs after whichever consumer fired, so by then the
                    // result or the failure has already been applied.
                    @Override
                    public void run() throws Exception {
                        if (mView != null)
                            mView.refreshPostfinally();
                    }
                })
                .subscribe(new Consumer<PostModelBeanNew>() {
                    @Override
                    public void accept(PostModelBeanNew result) throws Exception {
                        if (mView != null)
                            mView.refreshPostInfo(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            // A failure first calls refreshPostInfo(null), so that method must
                            // accept null as meaning a failed load. For example, a network error
                            // gives refreshPostInfo(null), then showToast, then
                            // refreshPostfinally.
                            mView.refreshPostInfo(null);
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }
}
