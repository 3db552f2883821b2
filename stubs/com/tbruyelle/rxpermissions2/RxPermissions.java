// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): runtime permission requests as Observables.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.SingleSubject;

/**
 * Asks the system for the missing permissions through a headless support Fragment and reports the
 * answers.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true once every permission is granted, false otherwise; asks for the missing ones first. */
    public Observable<Boolean> request(final String... permissions) {
        return requestAll(permissions).map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission p : list) if (!p.granted) return false;
                return true;
            }
        });
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return requestAll(permissions).flatMap(new Function<List<Permission>, Observable<Permission>>() {
            @Override
            public Observable<Permission> apply(List<Permission> list) {
                return Observable.fromIterable(list);
            }
        });
    }

    private Observable<List<Permission>> requestAll(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            // Below API 23 the answers come from checkSelfPermission, where RxPermissions reports
            // every permission as granted.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) return Observable.just(answers(permissions));
            return headless().ask(missing.toArray(new String[0]))
                    .map(ignored -> answers(permissions)).toObservable();
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private List<Permission> answers(String[] permissions) {
        List<Permission> list = new ArrayList<>();
        for (String p : permissions) {
            boolean granted = isGranted(p);
            list.add(new Permission(p, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
        }
        return list;
    }

    private PermissionsFragment headless() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that forwards one system permission dialog's answer. */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private SingleSubject<Boolean> pending;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        SingleSubject<Boolean> ask(String[] permissions) {
            SingleSubject<Boolean> subject = SingleSubject.create();
            // A second ask while a dialog is open ends the first one at once, so its answers are
            // read from the current grants and permissions not yet granted show as denied;
            // RxPermissions instead keeps one subject per permission and reuses a pending one.
            if (pending != null) pending.onSuccess(true);
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) return;
            SingleSubject<Boolean> subject = pending;
            pending = null;
            subject.onSuccess(true);
        }
    }
}
