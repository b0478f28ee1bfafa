/*
 * Drives one full start of the app under Robolectric and prints what it sees instead of asserting
 * anything. The simulated phone and permissions come first, then BackendServer, whose start
 * rewrites UrlRes2.HOME_URL. After that SplashActivity launches from a launcher intent, its
 * agreement dialog is accepted, and the Main3Activity it started is built. AppHarness.loaded runs
 * after every step, so requests and progress dialogs have settled before any text is read.
 */
package com.myapp.happy;

import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.showingDialog;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.myapp.happy.activity.SplashActivity;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSplashTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Starts the app as a user does, with Robolectric as the host: the backend stand-in comes up, the
 * launcher starts SplashActivity, the first-run agreement is accepted, and the main screen's four
 * tabs are opened in turn and printed. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * Index i selects both the view to click and the fragment read back, so the loop relies on
     * this order matching the order of the fragment manager's list.
     */
    private static final int[] TABS = {R.id.linlayout_home, R.id.linlayout_2, R.id.linlayout_3, R.id.linlayout_me};

    @Test
    public void run() throws Exception {
        // phone() resets the libraries' static state and the device values before any screen or
        // request can read them.
        AppHarness.phone();
        // The user allows what the app asks for at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Must run before the splash is built, so that its first request already goes to this
        // server's address.
        BackendServer server = AppHarness.startServer();
        System.out.println("[host] backend stand-in at " + UrlRes2.HOME_URL);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Waits up to 15 s, longer than firstRun's 10 s; the result is not checked, and the run
        // reads the dialog next either way.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showingDialog() instanceof DialogSplashTip;
            }
        }, 15000);
        System.out.println("[host] agreement: " + AppHarness.texts(showingDialog().getWindow().getDecorView()));
        // btn_left accepts the agreement, as in firstRun; follow skips intents without a component
        // and builds the Main3Activity that the splash started.
        showingDialog().findViewById(R.id.btn_left).performClick();
        ActivityController<Main3Activity> main = AppHarness.follow(splash.get(), Main3Activity.class);
        AppHarness.loaded();
        for (int i = 0; i < TABS.length; i++) {
            main.get().findViewById(TABS[i]).performClick();
            AppHarness.loaded();
            // The fragment is taken by position from getFragments(); loaded() has already let the
            // tab's requests finish and any progress dialog close.
            Fragment tab = main.get().getSupportFragmentManager().getFragments().get(i);
            View view = tab.getView();
            System.out.println("[host] tab " + (i + 1) + " " + tab.getClass().getSimpleName() + ": " + AppHarness.texts(view));
        }
        if (showingDialog() != null) {
            System.out.println("[host] dialog: " + AppHarness.texts(showingDialog().getWindow().getDecorView()));
        }
        // Only the server stops here, and calls still out are not cancelled the way
        // AppHarness.stop cancels them.
        server.stop();
    }
}
