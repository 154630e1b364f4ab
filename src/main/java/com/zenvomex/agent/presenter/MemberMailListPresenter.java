/*
 * Loads a MemberMailList through getMemnerMailList and calls one view method, stopRefresh, with a
 * flag. doFinally calls stopRefresh(false) once the request ends or is disposed, and the error
 * consumer calls stopRefresh(true) before its toast.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.MemberMailListContract;
import com.zenvomex.agent.data.MemberMailList;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the member address book; a failure also shows the empty view.
 */
public class MemberMailListPresenter extends BasePresenter<MemberMailListContract.View> implements MemberMailListContract.Presenter {

    public MemberMailListPresenter(Activity activity, MemberMailListContract.View view) {
        super(activity, view);
    }

    @Override
    public void getMemberMailList(Map<String, String> map) {
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).getMemnerMailList(map)
                .compose(RequestManager.applyIoSchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On failure the order is stopRefresh(true), showToast, then
                        // stopRefresh(false); on success it is refreshMemberMailList, then
                        // stopRefresh(false). A view that reacts to the flag therefore sees false
                        // last in both cases.
                        if (mView != null)
                            mView.stopRefresh(false);
                    }
                })
                .subscribe(new Consumer<MemberMailList>() {
                    @Override
                    public void accept(MemberMailList result) throws Exception {
                        // The list is passed on as received; an empty list is not treated apart
                        // from a full one here, so refreshMemberMailList must handle the empty
                        // case.
                        if (mView != null)
                            mView.refreshMemberMailList(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (mView != null) {
                            mView.stopRefresh(true);
                            mView.showToast(ExceptionHandler.handleException(e));
                        }
                    }
                });
        addDisposable(disposable);
    }
}
