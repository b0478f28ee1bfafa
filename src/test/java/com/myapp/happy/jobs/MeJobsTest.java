/*
 * Robolectric tests that drive the "me" tab, the profile screen and its editors, and the login
 * screens against a backend started for each test, then check both what the screens show and what
 * the backend holds. Each test reaches the app through a PHONE login or by building an activity
 * directly, and moves between screens with the harness's tap and follow. Reads and writes of
 * server.state() happen inside synchronized blocks on that object. setUp must have started the
 * server before any helper runs, because login and me both need it. The static helpers are
 * imported by MeListsJobsTest and reused there.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.finishing;
import static com.myapp.happy.AppHarness.follow;
import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.AppHarness;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.activity.AboutUsActivity;
import com.myapp.happy.activity.GetCodeActivity;
import com.myapp.happy.activity.HobbyActivity;
import com.myapp.happy.activity.LoginActivity;
import com.myapp.happy.activity.ModifyPhoneActivity;
import com.myapp.happy.activity.ModifySexActivity;
import com.myapp.happy.activity.ModifySignActivity;
import com.myapp.happy.activity.ModifyUserNameActivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.PersonalInfoActivity;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.activity.YaoQingCodeActivity;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.view.LookAdDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The "me" tab, its dialogs, the profile and its editors, and the logins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeJobsTest {
    /**
     * Every login uses this number. Tests that first set user(1).phone to it expect the login to
     * land on user 1's existing profile, as the "ID:1" check shows.
     */
    static final String PHONE = "13800138000";
    /**
     * A new server is started in setUp before each test and stopped in tearDown, so changes one
     * test makes to the state don't carry into the next.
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

    // ---- helpers ----

    /** Logs in PHONE through NewLoginActivity with the stand-in's SMS code; answers the main screen it opens. */
    static Main3Activity login(final BackendServer server) {
        // phoneLogin returns the login screen's controller. follow then yields the controller of
        // the Main3Activity that screen started, and get() unwraps it.
        return AppHarness.follow(AppHarness.phoneLogin(server, PHONE), Main3Activity.class).get();
    }

    /** The logged-in user as the stand-in holds it. */
    static State.User me(BackendServer server, Activity any) {
        // The token is read from the app's preferences under "token", so this is meaningful only
        // after a login has stored one. Any Activity serves as the Context for that read.
        return server.state().userByToken((String) SPUtils.get(any, "token", ""));
    }

    /** Waits until the activity's window shows the text. */
    static boolean shows(final Activity activity, final String text) {
        // Returns the boolean from idleUntil with a 5000 limit instead of failing, so callers wrap
        // it in assertTrue, sometimes with a message.
        return idleUntil(AppHarness.shows(activity.getWindow().getDecorView(), text), 5000);
    }

    /** Taps the visible text (a list row or a label) through its nearest clickable parent. */
    static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Rows often carry the click listener on a parent rather than on the TextView. If no
        // ancestor has one, the climb stops at the top view, whose parent is not a View, and that
        // view is tapped.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The shown view with the id (list rows may hold hidden views of the same id). */
    static View shown(View view, int id) {
        // Returns the first match in depth-first child order. A view that is not VISIBLE cuts off
        // its whole subtree, and isShown also rejects a match whose ancestors are hidden.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first visible TextView (EditText included) whose trimmed text
     * equals text exactly. text itself is not trimmed, so a value with surrounding spaces never
     * matches. Subtrees under a hidden view are skipped.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the finished editor's result back to the screen that started it. */
    static void returnResult(Activity caller, ActivityController<? extends Activity> editor) {
        // Robolectric does not pass results between activities on its own. This waits up to 5000
        // for the editor to finish, then feeds its start intent, result code and result intent to
        // the caller's onActivityResult through receiveResult. AppHarness.loaded() runs before the
        // test reads the caller again.
        assertTrue(idleUntil(finishing(editor.get()), 5000));
        shadowOf(caller).receiveResult(editor.getIntent(), shadowOf(editor.get()).getResultCode(),
                shadowOf(editor.get()).getResultIntent());
        AppHarness.loaded();
    }

    /** The "me" tab of the main screen. */
    static Activity meTab(Main3Activity main) {
        // The tab is part of main itself, so the same activity is returned and later finds search
        // its whole window.
        tap(main.findViewById(R.id.linlayout_me));
        AppHarness.loaded();
        return main;
    }

    /** The list row (the child of the RecyclerView) that shows the text. */
    static View rowOf(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        // The text must sit inside a RecyclerView row. The climb stops only at a child whose
        // parent is a RecyclerView, so the view returned is the whole row and not the label.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ---- MyFragment ----

    @Test
    public void meTabShowsTheServersProfileAndCounters() {
        // Giving user 1 the login number before logging in makes the login resolve to that seeded
        // user, whose name, id and follow counts are then asserted.
        synchronized (server.state()) {
            server.state().user(1).phone = PHONE;
        }
        Activity main = meTab(login(server));
        assertTrue(shows(main, "悦读小编"));
        assertTrue(shows(main, "ID:1"));
        assertTrue(shows(main, "达人"));
        // tv_my_focus and tv_my_fans are read directly, without waiting, after meTab has let the
        // tab load.
        assertEquals("follows user 2", "1", ((TextView) main.findViewById(R.id.tv_my_focus)).getText().toString());
        assertEquals("followed by users 2 and 3", "2", ((TextView) main.findViewById(R.id.tv_my_fans)).getText().toString());
    }

    @Test
    public void takeBeansOffersTheAdRewardAndGrantsNothingWithoutAnAd() {
        Activity main = meTab(login(server));
        tapText(main, "领取悦豆");
        LookAdDialog dialog = AppHarness.showing(LookAdDialog.class);
        assertNotNull(dialog);
        assertTrue("the NewGuangGao task's reward", AppHarness.texts(dialog.getWindow().getDecorView()).contains("10悦豆"));
        // tv_get closes the dialog. No ad can play in the test, so nothing that follows should
        // earn the reward.
        tap(dialog.findViewById(R.id.tv_get));
        assertFalse(dialog.isShowing());
        // An absence can't be polled for, so the test waits a fixed 1000 to give any grant request
        // time to reach the backend before checking.
        AppHarness.idleFor(1000);
        synchronized (server.state()) {
            State.User me = me(server, main);
            // A delta of 0 requires douNum to be exactly 0.
            assertEquals("no ad, no reward", 0, me.douNum, 0);
            // The NewGuangGao task must show no recorded use for this user either.
            assertEquals(0, server.state().taskUse(me, server.state().task("NewGuangGao")));
        }
    }

    // ---- AboutUsActivity, WebViewActivity ----

    @Test
    public void aboutUsOpensTheChosenLegalPageInTheWebView() {
        Activity main = meTab(login(server));
        tapText(main, "关于我们");
        AboutUsActivity about = follow(main, AboutUsActivity.class).get();
        tapText(about, "隐私政策");
        WebViewActivity web = follow(about, WebViewActivity.class).get();
        assertTrue(shows(web, "隐私政策"));
        android.webkit.WebView view = AppHarness.find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // Only the path suffix of the WebView's last loaded URL is checked, so the host part is
        // left open.
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/apph5/about.html"));
    }

    // ---- PersonalInfoActivity and its editors ----

    private ActivityController<PersonalInfoActivity> personalInfo() {
        // Each call logs in again, switches to the me tab and taps the edit-profile text. Tests
        // that seed the backend do so before calling it.
        Activity main = meTab(login(server));
        tapText(main, "编辑资料");
        return follow(main, PersonalInfoActivity.class);
    }

    @Test
    public void personalInfoShowsTheServersProfile() {
        synchronized (server.state()) {
            server.state().user(1).phone = PHONE;
        }
        PersonalInfoActivity info = personalInfo().get();
        // The tags appear as one comma-joined string, so "文案,头像" is matched as a single text.
        for (String shown : new String[]{"悦读小编", "男", PHONE, "每天分享好内容", "文案,头像"}) {
            assertTrue(shown, shows(info, shown));
        }
    }

    @Test
    public void userNameEditorStoresTheNameAndTheProfileShowsIt() {
        PersonalInfoActivity info = personalInfo().get();
        // Waiting for the backend's name makes sure the profile has loaded before the editor is
        // opened.
        assertTrue(shows(info, me(server, info).disName));
        tap(info.findViewById(R.id.ll_name));
        ActivityController<ModifyUserNameActivity> editor = follow(info, ModifyUserNameActivity.class);
        ((EditText) editor.get().findViewById(R.id.et_username)).setText("  新名字 ");
        tap(editor.get().findViewById(R.id.tv_save));
        returnResult(info, editor);
        synchronized (server.state()) {
            assertEquals("新名字", me(server, info).disName);
        }
        assertTrue(shows(info, "新名字"));
    }

    @Test
    public void sexEditorStoresTheChoiceAndTheProfileShowsIt() {
        PersonalInfoActivity info = personalInfo().get();
        // This login's profile starts at "女", so tapping btn_nan is a real change. The backend
        // then holds sex 1, and the profile shows "男".
        assertTrue(shows(info, "女"));
        tap(info.findViewById(R.id.ll_sex));
        ActivityController<ModifySexActivity> editor = follow(info, ModifySexActivity.class);
        tap(editor.get().findViewById(R.id.btn_nan));
        assertTrue(editor.get().findViewById(R.id.btn_nan).isSelected());
        tap(editor.get().findViewById(R.id.tv_save));
        returnResult(info, editor);
        synchronized (server.state()) {
            assertEquals(1, me(server, info).sex);
        }
        assertTrue(shows(info, "男"));
    }

    @Test
    public void signEditorStoresTheSignAndTheProfileShowsIt() {
        PersonalInfoActivity info = personalInfo().get();
        assertTrue(shows(info, me(server, info).disName));
        tap(info.findViewById(R.id.ll_sign));
        ActivityController<ModifySignActivity> editor = follow(info, ModifySignActivity.class);
        ((EditText) editor.get().findViewById(R.id.et_content)).setText("一句话签名");
        tap(editor.get().findViewById(R.id.tv_save));
        returnResult(info, editor);
        synchronized (server.state()) {
            assertEquals("一句话签名", me(server, info).userMemo);
        }
        assertTrue(shows(info, "一句话签名"));
    }

    @Test
    public void hobbyPickerStoresAtMostThreeTagsAndTheProfileShowsThem() {
        PersonalInfoActivity info = personalInfo().get();
        assertTrue(shows(info, me(server, info).disName));
        tap(info.findViewById(R.id.ll_hobby));
        ActivityController<HobbyActivity> picker = follow(info, HobbyActivity.class);
        // Waiting for "电台" makes sure the tag list has loaded before any tag is tapped.
        assertTrue(shows(picker.get(), "电台"));
        // Four tags are tapped in this order. The stored value keeps the first three in tap order
        // and drops "头像".
        for (String tag : new String[]{"文案", "壁纸", "电台", "头像"}) {
            tapText(picker.get(), tag);
        }
        tap(picker.get().findViewById(R.id.tv_save));
        returnResult(info, picker);
        synchronized (server.state()) {
            assertEquals("the fourth tag is refused", "文案,壁纸,电台", me(server, info).tags);
        }
        assertTrue(shows(info, "文案,壁纸,电台"));
    }

    @Test
    public void phoneEditorBindsTheNewNumberWithTheServersCode() {
        PersonalInfoActivity info = personalInfo().get();
        assertTrue(shows(info, PHONE));
        tap(info.findViewById(R.id.ll_phone));
        ActivityController<ModifyPhoneActivity> editor = follow(info, ModifyPhoneActivity.class);
        final String phone = "13900139000";
        ((EditText) editor.get().findViewById(R.id.et_phone)).setText(phone);
        tap(editor.get().findViewById(R.id.tv_get_code));
        // Requesting the code goes through the backend, so the test polls until a code for the new
        // number exists and then types that exact code.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(phone) != null;
            }
        }, 5000));
        ((EditText) editor.get().findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        tap(editor.get().findViewById(R.id.tv_save));
        returnResult(info, editor);
        synchronized (server.state()) {
            assertEquals(phone, me(server, info).phone);
        }
        assertTrue(shows(info, phone));
    }

    @Test
    public void inviteCodeIsStoredOnceAndGrantsNoVip() {
        PersonalInfoActivity info = personalInfo().get();
        assertTrue(shows(info, PHONE));
        tap(info.findViewById(R.id.ll_yq_code));
        ActivityController<YaoQingCodeActivity> editor = follow(info, YaoQingCodeActivity.class);
        ((EditText) editor.get().findViewById(R.id.et_content)).setText("AB12CD");
        tap(editor.get().findViewById(R.id.tv_save));
        returnResult(info, editor);
        synchronized (server.state()) {
            assertEquals("AB12CD", me(server, info).yqCode);
            assertEquals(0, me(server, info).isVip);
        }
        assertTrue(shows(info, "AB12CD"));
        // Once a code is stored, tapping the row again must start no editor. started returns null
        // when nothing was launched.
        tap(info.findViewById(R.id.ll_yq_code));
        assertNull("a code is entered only once", AppHarness.started(info, YaoQingCodeActivity.class));
    }

    // ---- NewLoginActivity, GetCodeActivity ----

    @Test
    public void phoneLoginStoresTheServersTokenAndThirdPartyLoginReportsNoApp() {
        Main3Activity main = login(server);
        synchronized (server.state()) {
            assertEquals(PHONE, me(server, main).phone);
        }
        // The app keeps the logged-in number under "phone_number" and the backend user id as a
        // string under "userId".
        assertEquals(PHONE, SPStaticUtils.getString("phone_number"));
        assertEquals(String.valueOf(me(server, main).id), SPUtils.get(main, "userId", ""));

        // A login screen built on its own, separate from the earlier login, so its agreement state
        // starts fresh.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_login_wx));
        // Before ll is tapped, a third-party login stops at the agreement toast.
        assertEquals("请阅读并同意隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        // Tapping ll between the two buttons lets the QQ tap go past the agreement. That attempt
        // must end in a toast mentioning QQ while the screen stays open.
        tap(login.findViewById(R.id.ll));
        tap(login.findViewById(R.id.tv_login_qq));
        assertTrue("the QQ sign-in answers", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.contains("QQ");
            }
        }, 5000));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("QQ"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeScreenOpenedFromTheOldLoginLogsInWithTheServersCode() {
        final LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) old.findViewById(R.id.phone_et)).setText(PHONE);
        // On the old login screen, asking for a code finishes that screen and opens
        // GetCodeActivity.
        tap(old.findViewById(R.id.get_code));
        assertTrue(idleUntil(finishing(old), 5000));
        final GetCodeActivity code = follow(old, GetCodeActivity.class).get();
        // first is the code already held for PHONE when the code screen opens. first.equals is
        // called on it, so it must not be null. The wait below ends only once a newer code has
        // replaced it.
        final String first = server.lastSmsCode(PHONE);
        tap(code.findViewById(R.id.get_tv));
        assertTrue("the screen asks for a new code", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !first.equals(server.lastSmsCode(PHONE));
            }
        }, 5000));
        ((EditText) code.findViewById(R.id.et_code)).setText(server.lastSmsCode(PHONE));
        tap(code.findViewById(R.id.login_tv));
        assertTrue(idleUntil(finishing(code), 5000));
        // follow is called for the Main3Activity that the code screen starts after a successful
        // login.
        follow(code, Main3Activity.class);
        synchronized (server.state()) {
            assertEquals(PHONE, me(server, code).phone);
        }
        assertEquals(PHONE, SPStaticUtils.getString("phone_number"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void loginRefusesABadNumberAndAWrongCode() {
        final NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("2380013800");
        tap(login.findViewById(R.id.tv_get_code));
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        tap(login.findViewById(R.id.tv_get_code));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(PHONE) != null;
            }
        }, 5000));
        // Picks whichever of two six-digit values differs from the real code, so the code entered
        // is always wrong.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        // Tapping ll accepts the agreement, so the refusal below comes from the code and not from
        // the checkbox.
        tap(login.findViewById(R.id.ll));
        tap(login.findViewById(R.id.tv_login));
        AppHarness.loaded();
        // A fixed wait, because there is no event to poll for when the login is expected to fail.
        AppHarness.idleFor(1000);
        assertFalse(login.isFinishing());
        assertEquals("", SPStaticUtils.getString("phone_number", ""));
        synchronized (server.state()) {
            // No user may hold PHONE afterwards, meaning the wrong code neither created nor bound
            // an account.
            for (State.User u : server.state().users) {
                assertFalse(PHONE.equals(u.phone));
            }
        }
    }

    @Test
    public void afterLogoutTheMeEntriesAskForALoginFirst() {
        Main3Activity main = login(server);
        meTab(main);
        tapText(main, "退出登录");
        // Logging out finishes the main screen, opens NewLoginActivity and clears "phone_number".
        assertTrue(main.isFinishing());
        assertNotNull(AppHarness.started(main, NewLoginActivity.class));
        assertEquals("", SPStaticUtils.getString("phone_number", ""));

        // A new main screen built without logging in. Both the "我的使用" entry and the fans counter
        // must send it to NewLoginActivity instead of their lists.
        Activity again = meTab(Robolectric.buildActivity(Main3Activity.class).setup().get());
        tapText(again, "我的使用");
        assertNotNull(AppHarness.started(again, NewLoginActivity.class));
        tap(again.findViewById(R.id.ll_my_fans));
        assertNotNull(AppHarness.started(again, NewLoginActivity.class));
    }

    @Test
    public void phoneEditorRefusesANumberOfAnotherAccount() {
        synchronized (server.state()) {
            // User 2 already holds the new number, so binding it to the logged-in account must be
            // refused even with a valid code.
            server.state().user(2).phone = "13900139000";
        }
        PersonalInfoActivity info = personalInfo().get();
        assertTrue(shows(info, PHONE));
        tap(info.findViewById(R.id.ll_phone));
        ModifyPhoneActivity editor = follow(info, ModifyPhoneActivity.class).get();
        ((EditText) editor.findViewById(R.id.et_phone)).setText("13900139000");
        tap(editor.findViewById(R.id.tv_get_code));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode("13900139000") != null;
            }
        }, 5000));
        ((EditText) editor.findViewById(R.id.et_code)).setText(server.lastSmsCode("13900139000"));
        tap(editor.findViewById(R.id.tv_save));
        AppHarness.loaded();
        AppHarness.idleFor(1000);
        // The editor stays open after the refusal, and the account keeps PHONE.
        assertFalse(editor.isFinishing());
        synchronized (server.state()) {
            assertEquals(PHONE, me(server, info).phone);
        }
    }
}
