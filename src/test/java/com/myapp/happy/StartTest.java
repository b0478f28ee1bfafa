/*
 * Runs the app's start flow under Robolectric against a local BackendServer that is started before
 * each test and stopped after it. Each test launches SplashActivity as the launcher would and
 * waits for the dialogs the splash shows. The tests then check what each step leaves behind: the
 * token saved through SPUtils must be one the server recorded, the agreement flag in SPStaticUtils
 * is set only by a left button, and AppHarness.follow picks up the Main3Activity the splash
 * starts. Every read of server.state() holds that object's monitor.
 */
package com.myapp.happy;

import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.showingDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.activity.SplashActivity;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.view.DialogSplashTip;
import com.myapp.happy.view.DialogSplashTip2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The start: splash, login, agreement, no-ad splash, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Assigned anew in setUp and handed to AppHarness.stop in tearDown, so each test talks to its
     * own server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppHarness.phone();
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        AppHarness.stop(server);
    }

    private static ActivityController<SplashActivity> launch() {
        // The MAIN intent with the LAUNCHER category starts the splash as the home screen would,
        // and setup() runs it through create, start, resume and visible before returning.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /**
     * Polls through idleUntil, with a limit of 10000, until the dialog that showingDialog reports
     * is an instance of type, and answers whether that happened in time. isInstance is false for
     * null, so while no dialog is up the wait simply goes on.
     */
    private static boolean waitForDialog(final Class<?> type) {
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(showingDialog());
            }
        }, 10000);
    }

    @Test
    public void firstRunLogsInAsksForAgreementAndOpensMainWithServerData() {
        ActivityController<SplashActivity> splash = launch();
        assertTrue(waitForDialog(DialogSplashTip.class));
        // The token is read only after the first dialog shows, since the login is expected to be
        // done by then. If nothing was saved, the empty default fails the containsKey check.
        String token = (String) SPUtils.get(splash.get(), "token", "");
        synchronized (server.state()) {
            assertTrue("the stand-in issued the stored token", server.state().tokens.containsKey(token));
        }

        // btn_left accepts the agreement, and the flag must be stored by the time the click
        // returns.
        showingDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(SPStaticUtils.getBoolean("agreement", false));
        ActivityController<Main3Activity> main = AppHarness.follow(splash.get(), Main3Activity.class);
        assertTrue(splash.get().isFinishing());
        // After a further idle of 1000, the loop drains every intent the splash still has queued.
        // A second Main3Activity among them would mean the main screen was started twice, and the
        // null check keeps intents without a component from failing the comparison.
        AppHarness.idleFor(1000);
        for (Intent next = shadowOf(splash.get()).getNextStartedActivity(); next != null;
                next = shadowOf(splash.get()).getNextStartedActivity()) {
            assertFalse("the main screen opens once", Main3Activity.class.getName().equals(
                    next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
        final Activity activity = main.get();
        // Titles of the server's avatar items, collected under the lock; the wait below passes as
        // soon as any text on the main screen equals one of them.
        final List<String> headTitles = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Item item : server.state().items) {
                if ("HeadImageDataType".equals(item.dataType)) {
                    headTitles.add(item.titile);
                }
            }
        }
        assertTrue("home shows the stand-in's avatars", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = AppHarness.texts(activity.getWindow().getDecorView());
                // retainAll leaves only the texts that are also avatar titles, so an empty result
                // means none has been drawn yet.
                shown.retainAll(headTitles);
                return !shown.isEmpty();
            }
        }, 5000));
    }

    @Test
    public void returningUserSkipsLoginAndAgreement() {
        ActivityController<SplashActivity> first = launch();
        assertTrue(waitForDialog(DialogSplashTip.class));
        showingDialog().findViewById(R.id.btn_left).performClick();
        AppHarness.follow(first.get(), Main3Activity.class);
        // The token count after the first run; a second launch that logged in again would raise
        // it.
        int tokens;
        synchronized (server.state()) {
            tokens = server.state().tokens.size();
        }

        ActivityController<SplashActivity> second = launch();
        // With no ad to show, the second splash is expected to finish on its own, and finishing
        // turns true once it does.
        assertTrue("no ad comes, so the main screen opens", idleUntil(AppHarness.finishing(second.get()), 10000));
        assertFalse(showingDialog() instanceof DialogSplashTip);
        AppHarness.follow(second.get(), Main3Activity.class);
        synchronized (server.state()) {
            assertEquals("no second login", tokens, server.state().tokens.size());
        }
    }

    @Test
    public void refusingTheAgreementAsksAgainBeforeAnythingIsStored() {
        ActivityController<SplashActivity> splash = launch();
        assertTrue(waitForDialog(DialogSplashTip.class));
        // btn_right refuses, which must bring up DialogSplashTip2, with the flag still unset and
        // no activity started yet.
        showingDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(waitForDialog(DialogSplashTip2.class));
        assertFalse(SPStaticUtils.getBoolean("agreement", false));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        // Accepting on the second dialog stores the flag and lets the splash go on to the main
        // screen.
        showingDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(SPStaticUtils.getBoolean("agreement", false));
        AppHarness.follow(splash.get(), Main3Activity.class);
    }

    @Test
    public void unreachableBackendLeavesTheSplashWithoutLogin() {
        // Stopping the server before launch makes the login fail: the token stays empty, yet the
        // splash still shows the agreement and starts nothing.
        server.stop();
        ActivityController<SplashActivity> splash = launch();
        AppHarness.idleFor(2000);
        assertEquals("", SPUtils.get(splash.get(), "token", ""));
        assertTrue("the splash goes on to the agreement", waitForDialog(DialogSplashTip.class));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
