/*
 * Checks the plumbing under every request against a live BackendServer: typed values in SPUtils,
 * the parameter maps CommonData builds, and how OkGoUtils.post routes answers to a
 * MyNetWorkListener. Each test gets a fresh simulated phone, a new server and a bare Activity that
 * serves as context and start point. post sends one request and runs the main looper until either
 * callback fires or 5 s pass. A request that gets no answer therefore comes back with both codes
 * null, and the tests assert on exactly that.
 */
package com.myapp.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

/** The rules every request rests on: preferences, the request envelope, the answer envelope. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    private BackendServer server;
    /**
     * Its record of started activities is read in answersReachTheListenerByTheirCode to see where
     * an expired login sends the user.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // phone() goes first so library state is reset before the server and the activity exist.
        AppHarness.phone();
        server = AppHarness.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cancels calls still out before the server stops, so a late answer cannot land in the
        // next test.
        AppHarness.stop(server);
    }

    /** What one request made its listener hear. */
    private static final class Heard implements MyNetWorkListener {
        /**
         * Boxed so that null means the callback never ran; a listener that heard both keeps both.
         */
        Integer successCode, failedCode;
        String body, message;

        @Override
        public void onSuccess(int code, String json) {
            successCode = code;
            body = json;
        }

        @Override
        public void onFailed(int code, String msg) {
            failedCode = code;
            message = msg;
        }
    }

    /**
     * The wait's result is ignored; on timeout the returned Heard has both codes null.
     */
    private Heard post(String path, Map<String, Object> map) {
        final Heard heard = new Heard();
        OkGoUtils.post(activity, UrlRes2.HOME_URL + path, map, heard);
        AppHarness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard.successCode != null || heard.failedCode != null;
            }
        }, 5000);
        return heard;
    }

    @Test
    public void preferencesKeepEachTypeAndForgetRemovedKeys() {
        // One key per stored type: SPUtils.get must hand back a value of its default's type, since
        // assertEquals compares boxed objects and a Long never equals an Integer 7.
        SPUtils.put(activity, "token", "abc");
        SPUtils.put(activity, "count", 7);
        SPUtils.put(activity, "flag", true);
        SPUtils.put(activity, "ratio", 1.5f);
        SPUtils.put(activity, "time", 1650000000000L);
        assertEquals("abc", SPUtils.get(activity, "token", ""));
        assertEquals(7, SPUtils.get(activity, "count", 0));
        assertEquals(true, SPUtils.get(activity, "flag", false));
        assertEquals(1.5f, SPUtils.get(activity, "ratio", 0f));
        assertEquals(1650000000000L, SPUtils.get(activity, "time", 0L));
        // A key that was never stored yields the default given.
        assertEquals("none", SPUtils.get(activity, "missing", "none"));
        SPUtils.remove(activity, "token");
        assertEquals("", SPUtils.get(activity, "token", ""));
    }

    @Test
    public void requestEnvelopeCarriesTheStoredLoginWithASignatureTheBackendChecks() {
        // The anonymous login is the no-token map with an empty Token plus device fields.
        Map<String, Object> anonymous = CommonData.getNoTokenCommMap(activity);
        assertEquals("", anonymous.get("Token"));
        anonymous.put("deviceUUID", "A1B2");
        anonymous.put("deviceType", "xiaomi");
        Heard login = post(UrlRes2.loginUrl, anonymous);
        // A success code of 0 is what the test takes as a good answer; its body parses as
        // UserMsgBean.
        assertEquals(Integer.valueOf(0), login.successCode);
        UserMsgBean user = JsonUtil.parseJson(login.body, UserMsgBean.class);
        // getCommMap reads these stored values next, as the following asserts check.
        SPUtils.put(activity, "token", user.getToken());
        SPUtils.put(activity, "userId", "" + user.getId());

        Map<String, Object> signed = CommonData.getCommMap(activity);
        assertEquals(user.getToken(), signed.get("Token"));
        // String.valueOf lets the map hold UserId as either a string or a number.
        assertEquals("" + user.getId(), String.valueOf(signed.get("UserId")));
        assertEquals(Integer.valueOf(0), post(UrlRes2.getUserMessageUrl, signed).successCode);

        // The Nonce is overwritten after the map was built, and the test expects the backend to
        // refuse it, with onFailed carrying a message.
        Map<String, Object> forged = CommonData.getNoTokenCommMap(activity);
        forged.put("deviceUUID", "A1B2");
        forged.put("Nonce", "000000");
        Heard refused = post(UrlRes2.loginUrl, forged);
        assertNull(refused.successCode);
        assertNotNull(refused.message);
    }

    @Test
    public void answersReachTheListenerByTheirCode() {
        // A signed map whose Token the server has never issued.
        Map<String, Object> expired = CommonData.getCommMap(activity);
        expired.put("Token", "no-such-token");
        Heard heard = post(UrlRes2.getUserMessageUrl, expired);
        // The envelope sends the user to log in again.
        AppHarness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued for getNextStartedActivity below.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }, 5000);
        assertNull("an expired token reaches neither callback", heard.successCode);
        assertNull(heard.failedCode);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());

        // With the server stopped, the request fails in transport, and onFailed must get a code
        // that is neither null nor 0.
        server.stop();
        Heard down = post(UrlRes2.getUserMessageUrl, CommonData.getCommMap(activity));
        assertNull(down.successCode);
        assertTrue("a transport failure reaches onFailed", down.failedCode != null && down.failedCode != 0);
    }
}
