/*
 * Presenter for logging out and checking the app version. Each request builds a Retrofit service
 * for the main API host, sends the caller's map as query parameters, and hands the parsed bean to
 * the view, or shows a toast on failure. The two methods have the same shape and do not depend on
 * each other, so they can be called in either order. Thread switching comes from
 * RequestManager.applyIoSchedulers(). Each subscription is handed to BasePresenter through
 * addDisposable.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.UserExitContract;
import com.zenvomex.agent.data.UserExitBean;
import com.zenvomex.agent.data.VersionBean;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ApiService;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class UserExitPresenter extends BasePresenter<UserExitContract.View> implements UserExitContract.Presenter {

    public UserExitPresenter(Activity activity, UserExitContract.View view) {
        super(activity, view);
    }

    /**
     * Requests the logout endpoint with the given map. The Retrofit Observable is cold, so no
     * request is sent until subscribe runs at the end of the chain.
     */
    @Override
    public void getExitInfo(Map<String,String> map) {
        ApiService apiService = RetrofitClient.getApiService(API.APPSERVERVERSION);
        Disposable disposable = apiService.getExitData(map)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Consumer<UserExitBean>() {
                    @Override
                    public void accept(UserExitBean userExitBean) throws Exception {
                        // A missing view or a null bean both skip refreshUserInfo, so neither case
                        // reaches the view.
                        if (mView != null && userExitBean != null)
                            mView.refreshUserInfo(userExitBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // ExceptionHandler turns any failure into the message text, which is shown
                        // only while a view is held and is dropped otherwise.
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        // Keeps the handle returned by subscribe with the base presenter instead of discarding it.
        addDisposable(disposable);
    }

    /**
     * Same flow as getExitInfo against the version endpoint, with the result going to
     * refreshVersion.
     */
    @Override
    public void getVersionInfo(Map<String,String> map) {
        ApiService apiService = RetrofitClient.getApiService(API.APPSERVERVERSION);
        Disposable disposable = apiService.getVersionData(map)
                .compose(RequestManager.applyIoSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Consumer<VersionBean>() {
                    @Override
                    public void accept(VersionBean versionBean) throws Exception {
                        if (mView != null && versionBean != null)
                            mView.refreshVersion(versionBean);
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

}
