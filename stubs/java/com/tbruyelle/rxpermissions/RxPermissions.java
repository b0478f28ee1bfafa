// Stand-in for the RxPermissions library (RxJava 1 API; local stand-in, see README). request()
// answers true at once when every permission is already granted. Otherwise, on a FragmentActivity,
// a headless fragment asks the user through the support library and answers from the result (true
// only if all were granted); any other context answers false. The answer comes on subscribe.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (allGranted(context, permissions)) {
                    deliver(subscriber, true);
                } else if (context instanceof FragmentActivity) {
                    requestFragment((FragmentActivity) context).ask(permissions, subscriber);
                } else {
                    deliver(subscriber, false);
                }
            }
        });
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void deliver(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }

    private static RequestFragment requestFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that makes the system request and hands each answer to its subscriber. */
    public static class RequestFragment extends Fragment {

        private final Map<Integer, Subscriber<? super Boolean>> pending =
                new HashMap<Integer, Subscriber<? super Boolean>>();
        private int nextCode = 1;

        void ask(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int code = nextCode++ & 0xff;
            pending.put(code, subscriber);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Subscriber<? super Boolean> subscriber = pending.remove(requestCode);
            if (subscriber == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            deliver(subscriber, granted);
        }
    }
}
