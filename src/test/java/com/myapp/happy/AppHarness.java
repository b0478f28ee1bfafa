package com.myapp.happy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.SplashActivity;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSplashTip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import id.zelory.compressor.Compressor;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

/**
 * The host's part for runs and tests: the phone the app runs on, the backend stand-in it talks to,
 * and the main looper that Robolectric keeps paused while OkHttp's threads answer.
 */
public final class AppHarness {

    private static final int HOUR = 3600 * 1000;

    private AppHarness() {
    }

    /** Starts the backend stand-in and points the app's one base address at it. */
    public static BackendServer startServer() throws IOException {
        BackendServer server = new BackendServer();
        UrlRes2.HOME_URL = server.start();
        return server;
    }

    /**
     * Ends a test as the app's process ends: the requests still out are dropped, so that no answer
     * reaches the next test's process, and the backend stand-in stops.
     */
    public static void stop(BackendServer server) {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        server.stop();
    }

    /** A phone with a dialer and an Android id, as the app's emulator check expects of hardware. */
    public static void phone() {
        ShadowBuild.setFingerprint("Xiaomi/cepheus/cepheus:10/QKQ1.190825.002/V12.0.3:user/release-keys");
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("MI 9");
        ShadowBuild.setDevice("cepheus");
        ShadowBuild.setProduct("cepheus");
        Application app = RuntimeEnvironment.getApplication();
        newProcess(app);
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        try {
            pm.addIntentFilterForActivity(dialer, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c81d0a9e34b17");
        // Its media player plays every source it is given, as an hour-long clip: a test never
        // reaches the end (the shadow player restarts a looping clip at its end without end).
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(HOUR, 0);
                info.scheduleEventAtOffset(HOUR, new ShadowMediaPlayer.MediaEvent() {
                    @Override
                    public void run(MediaPlayer player, ShadowMediaPlayer shadow) {
                    }
                });
                return info;
            }
        });
        // A device's player answers a call made in the wrong state with an error, not a crash.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            }
        });
        // As on a phone, the app's external files lie under the external storage.
        File storage = app.getExternalFilesDir(null);
        while (storage.getPath().contains("/Android")) {
            storage = storage.getParentFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /**
     * Each test is a new process of the app: the libraries' static state must be this one's
     * (utilcode's application and preferences, ButterKnife's click gate, EventBus's sticky events,
     * the compressor's folder, the requests still out), not the last test's.
     */
    private static void newProcess(Application app) {
        try {
            Field defaultSp = SPStaticUtils.class.getDeclaredField("sDefaultSPUtils");
            defaultSp.setAccessible(true);
            defaultSp.set(null, null);
            Field spMap = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            spMap.setAccessible(true);
            ((Map<?, ?>) spMap.get(null)).clear();
            // ButterKnife blocks clicks until the looper re-enables them; a new process starts enabled.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            // The compressor keeps one instance per process, with that process's cache folder.
            Field compressor = Compressor.class.getDeclaredField("instance");
            compressor.setAccessible(true);
            compressor.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Utils.init(app);
        EventBus.getDefault().removeAllStickyEvents();
        // Answers to the last process's requests must not reach this one.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * The first start: the splash logs the device in, the agreement is accepted, the main screen
     * opens and loads.
     */
    public static Main3Activity firstRun() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        if (!idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showingDialog() instanceof DialogSplashTip;
            }
        }, 10000)) {
            throw new AssertionError("no agreement dialog");
        }
        showingDialog().findViewById(R.id.btn_left).performClick();
        Main3Activity main = follow(splash.get(), Main3Activity.class).get();
        loaded();
        return main;
    }

    /** A phone login on the login screen with the code the stand-in sent; answers the closed screen. */
    public static NewLoginActivity phoneLogin(final BackendServer server, final String phone) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_get_code));
        if (!idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(phone) != null;
            }
        }, 5000)) {
            throw new AssertionError("no SMS code for " + phone);
        }
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        tap(login.findViewById(R.id.ll));
        tap(login.findViewById(R.id.tv_login));
        if (!idleUntil(finishing(login), 5000)) {
            throw new AssertionError("the login screen stayed open");
        }
        return login;
    }

    /** Runs the main looper until the condition holds or the time is up; answers the condition. */
    public static boolean idleUntil(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets pending work and answers settle for the given time. */
    public static void idleFor(long millis) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, millis);
    }

    /**
     * Waits until the screen has loaded, as a user waits before acting on it: no request of the
     * app's is still out (an answer is handed to the main looper before its call counts as done)
     * and no loading dialog shows.
     */
    public static void loaded() {
        final Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        if (!idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (requests.runningCallsCount() > 0 || requests.queuedCallsCount() > 0) {
                    return false;
                }
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        }, 10000)) {
            throw new AssertionError("the screen is still loading");
        }
        // An answer handed to the looper between its last run and the check runs now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the looper run, as a user's separate taps would. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the refresh layout down (refresh) or up (load more) with the finger, as the user does,
     * and waits for the requests it started to be answered.
     */
    public static void pull(SmartRefreshLayout layout, boolean up) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 4000);
        long t = SystemClock.uptimeMillis();
        float[] ys = up ? new float[]{3000, 2900, 2000, 1200} : new float[]{1000, 1100, 2000, 2800};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 540, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        loaded();
    }

    /** The dialog on top, if one is showing. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The showing dialog of the given type, newest first, if any. */
    public static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /** Whether the activity is finishing, for idleUntil. */
    public static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /** Whether the view shows the text (as a whole TextView text), for idleUntil. */
    public static Callable<Boolean> shows(final View root, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        };
    }

    /** Waits until the list shows at least n rows. */
    public static void rows(final RecyclerView list, final int n) {
        if (!idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
            }
        }, 8000)) {
            throw new AssertionError("rows in " + list);
        }
    }

    /** The first view of the type under the view, depth first, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds and starts the activity as the launcher of a screen would, and waits for it to load,
     * as a user waits before acting on it.
     */
    public static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        loaded();
        return screen;
    }

    /**
     * The next activity of the class that the screen started since the last look, or null; the
     * started ones up to it are used up, others (such as services) passed over.
     */
    public static Intent started(Activity from, Class<?> type) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The activity of the class that the screen started, once it has. */
    public static Intent startedFor(final Activity a, final Class<?> type) {
        final Intent[] found = new Intent[1];
        if (!idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = started(a, type);
                return found[0] != null;
            }
        }, 5000)) {
            throw new AssertionError(a.getClass().getSimpleName() + " did not start " + type.getSimpleName());
        }
        return found[0];
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Permission requests go to the system's controller, not to one of the app's screens.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName() + ": " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
