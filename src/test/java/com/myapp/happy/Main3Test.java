/*
 * Tests Main3Activity as reached through AppHarness.firstRun, which walks the splash and the
 * agreement and waits for the main screen to load. Each test gets a fresh phone and a new
 * BackendServer. Tests that read or change the server's data do so inside a synchronized block on
 * server.state(), so they hold its lock while they touch it.
 */
package com.myapp.happy;

import static com.myapp.happy.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.view.BadgeView;
import com.myapp.happy.view.DialogSureCancel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The main screen: its tabs, the publish button, the message badge and the update check. */
@RunWith(RobolectricTestRunner.class)
public class Main3Test {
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

    @Test
    public void tabsSwitchPagesAndMarkTheChosenTab() {
        Main3Activity main = AppHarness.firstRun();
        ViewPager pager = main.findViewById(R.id.main_viewpage);
        // tabs[i] and labels[i] belong to the same tab, and i is also the ViewPager page expected
        // after tapping it.
        int[] tabs = {R.id.linlayout_home, R.id.linlayout_2, R.id.linlayout_3, R.id.linlayout_me};
        int[] labels = {R.id.txt_home, R.id.txt_2, R.id.txt_3, R.id.txt_me};
        int chosen = ContextCompat.getColor(main, R.color.blue2);
        // Walks from the last tab to the first, so each tap after the first moves to a different
        // page.
        for (int i = tabs.length - 1; i >= 0; i--) {
            AppHarness.tap(main.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < labels.length; j++) {
                int colour = ((TextView) main.findViewById(labels[j])).getCurrentTextColor();
                // Only the chosen label has the blue2 colour; after choosing i = 2, j = 2 must
                // match and j = 0, 1 and 3 must not.
                assertEquals("tab " + j + " after choosing " + i, i == j, colour == chosen);
            }
        }
    }

    @Test
    public void publishAsksALoggedOutUserToLogIn() {
        Main3Activity main = AppHarness.firstRun();
        main.findViewById(R.id.iv_publish).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Permission requests arrive as intents without a component, so they are skipped to reach
        // the first screen the app started.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badgeCountsTheUnreadMessagesOfAPhoneUser() {
        Main3Activity main = AppHarness.firstRun();
        String phone = "13800138000";
        // phoneLogin fills in the code the server recorded for this number and returns once the
        // login screen is finishing; follow then builds the Main3Activity it started.
        final Activity from = AppHarness.phoneLogin(server, phone);
        Main3Activity again = AppHarness.follow(from, Main3Activity.class).get();

        int unread = 0;
        synchronized (server.state()) {
            // The token the login stored is looked up in the server's token map to get this user's
            // id.
            int me = server.state().tokens.get(com.myapp.happy.util.SPUtils.get(again, "token", ""));
            for (State.Message message : server.state().messages) {
                // Counts the messages addressed to that user with isRead == 0; this is the number
                // the badge must show.
                if (message.toUser == me && message.isRead == 0) {
                    unread++;
                }
            }
        }
        assertTrue("the stand-in holds messages for a new user", unread > 0);
        again.findViewById(R.id.linlayout_home).performClick();
        final ViewGroup root = (ViewGroup) again.getWindow().getDecorView();
        final String expected = String.valueOf(unread);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first BadgeView found depth first under the decor view; its text must be the
                // count in decimal, so 3 unread gives "3".
                BadgeView badge = AppHarness.find(root, BadgeView.class);
                return badge != null && badge.getVisibility() == View.VISIBLE && expected.equals(badge.getText().toString());
            }
        }, 5000));
    }

    @Test
    public void updateCheckOffersANewerVersionFromTheServer() {
        // The storage permissions are granted before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        synchronized (server.state()) {
            // Changes the first appUpdate entry before the app starts: verCode 2, which the test
            // takes as newer than the installed build, and a download URL on this same server.
            JsonObject update = server.state().appUpdate.get(0).getAsJsonObject();
            update.addProperty("verCode", "2");
            update.addProperty("url", com.myapp.happy.util.UrlRes2.HOME_URL + "/media/update.apk");
            update.addProperty("des", "修复了已知问题");
        }
        AppHarness.firstRun();
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // showing returns the newest DialogSureCancel that is still showing; the poll
                // waits until its texts include the description set above.
                DialogSureCancel dialog = AppHarness.showing(DialogSureCancel.class);
                return dialog != null && AppHarness.texts(dialog.getWindow().getDecorView()).contains("修复了已知问题");
            }
        }, 5000));
        DialogSureCancel dialog = AppHarness.showing(DialogSureCancel.class);
        // The same dialog must also show the second fixed text.
        assertTrue(AppHarness.texts(dialog.getWindow().getDecorView()).contains("版本更新"));
    }
}
