/*
 * Saves the user profile. saveUserInfo sends the map to the server, the GlobalTemplate reply goes
 * to the view's refreshUserSaveStatus, and a failure goes to showToast with the text from
 * ExceptionHandler. The request runs on the io scheduler and the callbacks on the main thread; the
 * Disposable goes to addDisposable.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.UserCenterContract;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for saving the user profile.
 */
public class UserCenterPresenter extends BasePresenter<UserCenterContract.View> implements UserCenterContract.Presenter {

    public UserCenterPresenter(Activity activity, UserCenterContract.View view) {
        super(activity, view);
    }

    @Override
    public void saveUserInfo(Map<String, String> map) {
        // No doFinally and no stopLoading here, so this presenter does not end any progress shown
        // for the save.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).saveUserInfo(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<GlobalTemplate>() {
                    @Override
                    public void accept(GlobalTemplate result) throws Exception {
                        // mView may be null by the time the reply arrives, so it is checked first.
                        if (mView != null)
                            mView.refreshUserSaveStatus(result);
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
