/*
 * Requests HomeMember data through getHomeMemberData and hands it to refreshMemberData.
 * stopRefresh follows once the request ends by success or error, or is disposed.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.HomeMemberContract;
import com.zenvomex.agent.data.HomeMember;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the member dashboard counts.
 */
public class HomeMemberPresenter extends BasePresenter<HomeMemberContract.View> implements HomeMemberContract.Presenter {

    public HomeMemberPresenter(Activity activity, HomeMemberContract.View view) {
        super(activity, view);
    }

    @Override
    public void getHomeMemberData(Map<String, String> map) {
        // The caller's map is the only input and is passed through as is. Each call starts a new
        // request, and earlier subscriptions are not cancelled here, so repeated pulls can
        // overlap.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getHomeMemberData(map)
                .compose(RequestManager.applyIoSchedulers())
                .doFinally(new Action() {
                    // doFinally, not the consumers, calls stopRefresh, so both outcomes share one
                    // call, and that call also runs on disposal.
                    @Override
                    public void run() throws Exception {
                        if (mView != null)
                            mView.stopRefresh();
                    }
                })
                .subscribe(new Consumer<HomeMember>() {
                    @Override
                    public void accept(HomeMember result) throws Exception {
                        if (mView != null)
                            mView.refreshMemberData(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed load leaves refreshMemberData uncalled; the view gets only the
                        // converted error through showToast, then stopRefresh.
                        if (mView != null)
                            mView.showToast(ExceptionHandler.handleException(e));
                    }
                });
        addDisposable(disposable);
    }
}
