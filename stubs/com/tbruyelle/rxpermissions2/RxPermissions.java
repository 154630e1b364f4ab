// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which is not served here:
// answers from the activity's real permission state and asks the system, through a headless
// support Fragment, for the permissions not yet granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

/**
 * Runtime permission requests as Observables. Permissions already granted are answered at once,
 * on the subscribing (main) thread; the rest are asked of the system and answered when its result
 * arrives on the main thread.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = (FragmentActivity) activity;
    }

    /**
     * Emits one value: true only if every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission permission) {
                return permission.granted;
            }
        }).toObservable();
    }

    /**
     * Emits one Permission per requested permission, in the order given, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitAll(emitter, permissions);
                    return;
                }
                fragment().request(missing.toArray(new String[missing.size()]), new Runnable() {
                    @Override
                    public void run() {
                        emitAll(emitter, permissions);
                    }
                });
            }
        });
    }

    private void emitAll(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = isGranted(permission);
            emitter.onNext(new Permission(permission, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)));
        }
        emitter.onComplete();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that asks the system for permissions and runs the matching callback when
     * the answer comes back.
     */
    public static class PermissionsFragment extends Fragment {

        private final Map<Integer, Runnable> mCallbacks = new HashMap<>();
        private int mNextCode;

        void request(String[] permissions, Runnable callback) {
            // The support library only passes request codes of 8 bits through to fragments.
            mNextCode = mNextCode % 255 + 1;
            mCallbacks.put(mNextCode, callback);
            requestPermissions(permissions, mNextCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Runnable callback = mCallbacks.remove(requestCode);
            if (callback != null) {
                callback.run();
            }
        }
    }
}
