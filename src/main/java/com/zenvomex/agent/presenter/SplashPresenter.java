/*
 * Schedules the launch screen's exit and logs the visit. delayToOpen emits once after the given
 * delay on the main thread and then calls refreshDelayToOpen. saveUtmLog posts the map to
 * saveUtmLog and hands the reply to refreshUtmLog. Both Disposables go to addDisposable, and
 * neither path touches a loading dialog.
 */
package com.zenvomex.agent.presenter;

import android.app.Activity;

import com.zenvomex.agent.base.BasePresenter;
import com.zenvomex.agent.contract.SplashContract;
import com.zenvomex.agent.data.UtmLogData;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.request.ExceptionHandler;
import com.zenvomex.agent.request.RequestManager;
import com.zenvomex.agent.request.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the launch screen: the opening delay and the visit log.
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter(Activity activity, SplashContract.View view) {
        super(activity, view);
    }

    @Override
    public void delayToOpen(long delayTime) {
        // Observable.timer fires a single tick after delayTime milliseconds on the main thread, so
        // 2000 waits two seconds and a zero or negative value fires with no wait. Disposing before
        // the tick means refreshDelayToOpen is never called.
        Disposable disposable = Observable.timer(delayTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (mView != null)
                            mView.refreshDelayToOpen();
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void saveUtmLog(Map<String, String> map) {
        // A failed log only yields a toast; the delayToOpen timer is a separate subscription, so
        // the screen still opens.
        Disposable disposable = RetrofitClient.getApiService(API.APPSERVERVERSION).saveUtmLog(map)
                .compose(RequestManager.applyIoSchedulers())
                .subscribe(new Consumer<UtmLogData>() {
                    @Override
                    public void accept(UtmLogData result) throws Exception {
                        if (mView != null)
                            mView.refreshUtmLog(result);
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
