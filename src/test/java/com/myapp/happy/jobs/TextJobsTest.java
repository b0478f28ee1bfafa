/*
 * Robolectric tests that drive the app's text screens against a local BackendServer started before
 * each test and stopped after it. Each test either runs only the first start as a device user or
 * also logs in by phone, which sets the field me. It then opens a screen, polls with idleUntil
 * until lists, dialogs or counters show the expected text, and taps rows and buttons. Results are
 * checked in three places: the clipboard, the activities a screen starts, and the server's State.
 * State is always read and changed inside a lock on server.state(), and the setUp, login and
 * tearDown order must hold for the server-backed helpers to work.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.finishing;
import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.happy.AppHarness;
import com.myapp.happy.R;
import com.myapp.happy.activity.ChatSkillDetailActivity;
import com.myapp.happy.activity.ChatSkillListActivity;
import com.myapp.happy.activity.ChatSkillSearchActivity;
import com.myapp.happy.activity.FriendWenAnActivity;
import com.myapp.happy.activity.HuaTiDetailActivity;
import com.myapp.happy.activity.HuaTiHuDongListActivity;
import com.myapp.happy.activity.HuaTiTaoLunListActivity;
import com.myapp.happy.activity.HuaYangWenZiActivity;
import com.myapp.happy.activity.LiaoTianShiZhanActivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.NinePicsListActivity;
import com.myapp.happy.activity.NinePicsListDetailActivity;
import com.myapp.happy.activity.NinePicsTypeListActivity;
import com.myapp.happy.activity.PublishWenConfigActivity;
import com.myapp.happy.activity.PublishWenConfigDetailActivity;
import com.myapp.happy.activity.PublishWenConfigListActivity;
import com.myapp.happy.activity.WenAnActivity;
import com.myapp.happy.activity.WenAnDetailActivity;
import com.myapp.happy.activity.WenAnMessageDetailActivity;
import com.myapp.happy.activity.WenAnOldActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.view.DialogDataPinglun;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.VipOrAdDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** The text screens: daily texts, phrases, decorated text, chat tips, nine-grid pictures, topics. */
@RunWith(RobolectricTestRunner.class)
public class TextJobsTest {
    /**
     * Number typed into the phone login; tests only need it to log in the same account.
     */
    private static final String PHONE = "13700137000";
    /**
     * Started in setUp and stopped in tearDown; its state() object is both the data the tests seed
     * and inspect and the lock every access takes.
     */
    private BackendServer server;
    /**
     * The logged-in user id, set only by login(); tests that call start() alone leave it 0. It
     * builds mark keys of the form "item:<me>:<id>" and is compared with comment and item authors.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        // AppHarness.phone() runs before the server is started, so the server comes up with
        // whatever phone setup that call makes.
        AppHarness.phone();
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp so no server outlives its test.
        AppHarness.stop(server);
    }

    /** A phone login through the login screen, as the screens' login prompts open it. */
    private void login() {
        // The first-run flow must finish before the phone login, because that login goes through
        // screens the first run leads to.
        start();
        final Activity from = AppHarness.phoneLogin(server, PHONE);
        // SPUtils holds the id as a String. A login that stored nothing leaves the default "", and
        // parseInt then throws NumberFormatException, so a failed login breaks the test here
        // rather than later.
        me = Integer.parseInt((String) SPUtils.get(from, "userId", ""));
        // Clears the screens the login started, such as the main screen, so later
        // getNextStartedActivity and follow calls see only what the test itself triggers.
        drain();
    }

    /** The first start: the splash logs the device in and the agreement is accepted. */
    private static void start() {
        // Runs the splash device login and accepts the agreement; after this the user is a device
        // user, not a phone-logged one.
        AppHarness.firstRun();
        drain();
    }

    /** Forgets the screens started so far (the main screen after a login). */
    private static void drain() {
        // Each getNextStartedActivity call removes one recorded intent, so looping until it
        // returns null empties the queue; the loop body has nothing else to do.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The list laid out tall enough for every row, once it shows the text. */
    private static RecyclerView shows(Activity a, int listId, final String text) {
        // Waits up to 5000 ms for a row text equal to the given string; the failure message lists
        // every text found, which shows what the list held instead.
        final RecyclerView list = a.findViewById(listId);
        assertTrue(text + " in " + AppHarness.texts(list), idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Goes through texts(RecyclerView), so each poll lays the list out again and rows
                // bound since the last poll are seen.
                return texts(list).contains(text);
            }
        }, 5000));
        return list;
    }

    private static List<String> texts(RecyclerView list) {
        // Measures exactly 1080 wide by 20000 tall so the RecyclerView binds every row, not just
        // those a real screen would show; without this, off-screen rows have no view holder and
        // their texts are missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return AppHarness.texts(list);
    }

    private static View row(RecyclerView list, int position) {
        // Lays out first so the holder for the position exists; a position at or past the adapter
        // count still yields null and the itemView access throws NullPointerException.
        texts(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Overload for plain views; a RecyclerView argument picks the other texts method, which lays
     * the list out first.
     */
    private static List<String> texts(View view) {
        return AppHarness.texts(view);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent from the tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view, so any view in the activity's window can be read.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until the view reads the text. */
    private static void reads(final TextView view, final String text) {
        // Compares the whole text, not a part of it. For example, a counter reading "12" does not
        // satisfy a wait for "1".
        assertTrue(text + " in " + view.getText(), idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        }, 5000));
    }

    private static String clip() {
        // The clipboard belongs to the application context, so it sees copies made from any screen
        // of the test.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cm.getPrimaryClip();
        // Returns null when nothing was ever copied; tests use that to prove a refused unlock
        // copied nothing. Otherwise it returns the text of the first clip item.
        return data == null ? null : String.valueOf(data.getItemAt(0).getText());
    }

    /**
     * True only when a dialog of the type is showing and one of its texts equals the given string
     * exactly, since List.contains compares whole elements.
     */
    private static boolean dialogShows(final Class<? extends Dialog> type, final String text) {
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = AppHarness.showing(type);
                return d != null && AppHarness.texts(d.getWindow().getDecorView()).contains(text);
            }
        }, 5000);
    }

    /**
     * Wraps a check so every poll runs under the state lock, the same lock the tests use when they
     * seed or read State directly.
     */
    private Callable<Boolean> stateHolds(final Callable<Boolean> check) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                synchronized (server.state()) {
                    return check.call();
                }
            }
        };
    }

    /**
     * Reads a single item under the lock; the lock is released on return, so later reads of the
     * item's fields are not guarded.
     */
    private State.Item item(int id) {
        synchronized (server.state()) {
            return server.state().item(id);
        }
    }

    /**
     * Tests only whether the mark key exists, so the result is 1 or 0, never a count above one.
     */
    private int likes(String key) {
        synchronized (server.state()) {
            return server.state().marks.containsKey(key) ? 1 : 0;
        }
    }

    // ---- texts by day, texts by category, phrases, decorated text ----

    @Test
    public void wenAnUnlockWithBeansIsRefusedWithoutBeans() {
        // A logged-in user is needed; as a device user a row tap opens the login screen instead of
        // the unlock dialog, as the device-user test below shows.
        login();
        synchronized (server.state()) {
            // Both items are dated now because the screen lists only the chosen day's texts, today
            // by default.
            server.state().item(551).time = System.currentTimeMillis();
            server.state().item(552).time = System.currentTimeMillis();
        }
        WenAnActivity a = open(WenAnActivity.class);
        RecyclerView list = shows(a, R.id.id_rv, "温暖的晚安句子");
        assertTrue(texts(list).contains("元气早安"));

        row(list, 0).performClick();
        assertTrue(dialogShows(VipOrAdDialog.class, "解锁文案"));
        // Chooses the bean payment. With a bean balance of 0 the unlock is refused, and the
        // assertions below check that no bean is spent and no use is counted.
        AppHarness.showing(VipOrAdDialog.class).findViewById(R.id.ll_yue_dou).performClick();
        AppHarness.loaded();
        // Gives any reply time to arrive, so the following null check is not just early.
        AppHarness.idleFor(1000);
        assertNull("no detail without a paid unlock", shadowOf(a).getNextStartedActivity());
        synchronized (server.state()) {
            // The delta form of assertEquals, so the bean count is compared as a floating value.
            assertEquals(0, server.state().user(me).douNum, 0);
            assertEquals(0, item(551).useNum);
        }
    }

    @Test
    public void wenAnDetailFromAMessageListsTheEntriesAndLikesOne() {
        login();
        Context ctx = RuntimeEnvironment.getApplication();
        // The same extras a message carries: an int dataId, the data type, and commId 0, meaning
        // no comment is opened.
        Intent intent = new Intent(ctx, WenAnDetailActivity.class).putExtra("dataId", 551)
                .putExtra("dataType", "GroupTextDataType").putExtra("commId", 0);
        WenAnDetailActivity a = Robolectric.buildActivity(WenAnDetailActivity.class, intent).setup().get();
        RecyclerView list = shows(a, R.id.id_rv, "把烦恼留给昨天，把梦留给今晚。");
        // Item 551 yields three entry rows.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_mp3).getVisibility());

        // Likes only the entry in row 1. The stored key joins me, item 551 and the suffix "#1"
        // after a '#', so the like is kept per entry.
        row(list, 1).findViewById(R.id.ll_zan).performClick();
        assertTrue(idleUntil(stateHolds(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.state().marks.containsKey("item:" + me + ":551#1");
            }
        }), 5000));
        // Fetches the row again because a rebind after the like can hand the position a different
        // view.
        reads(row(list, 1).findViewById(R.id.tv_zan_num), "1");
    }

    @Test
    public void wenAnMessageDetailOpensTheCommentOfTheMessageAndLikes() {
        login();
        // This screen takes dataId as a String. A nonzero commId makes it open the comment dialog
        // for that comment by itself.
        WenAnMessageDetailActivity a = Robolectric.buildActivity(WenAnMessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WenAnMessageDetailActivity.class)
                        .putExtra("dataId", "501").putExtra("dataType", "TextDataType").putExtra("commId", 5002))
                .setup().get();
        // The dialog opens without a tap, already showing the existing comment.
        assertTrue(dialogShows(DialogDataPinglun.class, "说到心里去了"));
        assertEquals("后来的我们，都学会了一个人走路。", text(a, R.id.tv_content));
        DialogDataPinglun dialog = AppHarness.showing(DialogDataPinglun.class);
        ((EditText) dialog.findViewById(R.id.comment_content_et)).setText("我也是这样");
        AppHarness.tap(dialog.findViewById(R.id.id_tv_send));
        // The count reaching 3 means the new comment is added to the two already shown.
        reads(a.findViewById(R.id.tv_pinglun_num), "3");
        synchronized (server.state()) {
            // The new comment is stored at index 0 of the comments list, ahead of the older ones.
            State.Comment c = server.state().comments.get(0);
            assertEquals("我也是这样", c.content);
            assertEquals(501, c.dataId);
            assertEquals(me, c.userid);
        }
        // Closes the dialog before tapping the like button on the activity underneath.
        dialog.dismiss();

        AppHarness.tap(a.findViewById(R.id.ll_zan));
        reads(a.findViewById(R.id.tv_zan_num), "1");
        assertEquals(1, likes("item:" + me + ":501"));
    }

    @Test
    public void wenAnOldListsTextsByCategoryAndSharesOne() {
        // No login: as a device user this list can still be browsed and shared.
        start();
        WenAnOldActivity a = open(WenAnOldActivity.class);
        final RecyclerView list = shows(a, R.id.id_rv, "后来的我们，都学会了一个人走路。");
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView types = a.findViewById(R.id.tuwen_type_rv);
        List<String> tabs = texts(types);
        // The first tab is the newest texts; at > 0 ensures the chosen category is a different
        // tab.
        assertEquals("最新", tabs.get(0));
        int at = tabs.indexOf("励志");
        assertTrue(tabs.toString(), at > 0);
        row(types, at).performClick();
        shows(a, R.id.id_rv, "你只管努力，剩下的交给时间。");
        assertFalse(texts(list).contains("后来的我们，都学会了一个人走路。"));
        // The category keeps 2 of its texts and drops the one shown under the newest tab.
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).findViewById(R.id.ll_share).performClick();
        Dialog share = AppHarness.showing(DialogShare.class);
        assertNotNull(share);
        // The WeChat share starts a chooser intent. The actual send intent sits in its
        // EXTRA_INTENT extra, and that intent's EXTRA_TEXT holds the phrase.
        AppHarness.tap(share.findViewById(R.id.id_layout_share_weixin));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertNotNull(chooser);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("你只管努力，剩下的交给时间。"));
        // Row 0 of this category is item 502, and the share raises its shareNum on the server.
        assertTrue(idleUntil(stateHolds(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.state().item(502).shareNum == 1;
            }
        }), 5000));
        // Tapping the same tab again reloads the rows from the server, which is how the new share
        // count reaches tv_share_num.
        row(types, at).performClick();
        assertTrue("the reloaded row shows the share", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2
                        && "1".equals(text(row(list, 0), R.id.tv_share_num));
            }
        }, 5000));
    }

    @Test
    public void friendWenAnCopiesALongPressedPhraseAfterTheBeanUnlock() {
        login();
        // Logged in, so the long press reaches the unlock dialog rather than the login screen.
        FriendWenAnActivity a = open(FriendWenAnActivity.class);
        RecyclerView list = shows(a, R.id.id_rv, "早安，愿你今天被温柔以待。");
        row(list, 0).performLongClick();
        assertTrue(dialogShows(VipOrAdDialog.class, "解锁朋友圈文案"));
        AppHarness.showing(VipOrAdDialog.class).findViewById(R.id.ll_yue_dou).performClick();
        // Here the bean payment goes through and the long-pressed phrase lands on the clipboard.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "早安，愿你今天被温柔以待。".equals(clip());
            }
        }, 5000));
        // The copy is counted on item 751, the item behind row 0.
        assertEquals("the copy is counted", 1, item(751).useNum);
        assertTrue("the unlock dialog closes", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(VipOrAdDialog.class) == null;
            }
        }, 5000));
        assertNull(AppHarness.showing(VipOrAdDialog.class));
        row(list, 1).performLongClick();
        // After one paid copy a second row asks for an unlock again, so each payment frees a
        // single copy.
        assertTrue("a bean unlock frees one copy only", dialogShows(VipOrAdDialog.class, "解锁朋友圈文案"));
        AppHarness.showing(VipOrAdDialog.class).dismiss();

        RecyclerView types = a.findViewById(R.id.tuwen_type_rv);
        // lastIndexOf picks the last tab with that label, and at > 1 checks it lies past the first
        // two tabs.
        int at = texts(types).lastIndexOf("最热");
        assertTrue(texts(types).toString(), at > 1);
        row(types, at).performClick();
        shows(a, R.id.id_rv, "晚安，明天见。");
        assertEquals("a category shows its phrases only", 1, list.getAdapter().getItemCount());
    }

    @Test
    public void huaYangWenZiDecoratesTheTypedTextAndCopiesARow() {
        login();
        HuaYangWenZiActivity a = open(HuaYangWenZiActivity.class);
        // Before anything is typed the list shows a default sample already decorated.
        RecyclerView list = shows(a, R.id.id_rv, "H❤a❤p❤p❤y❤ ❤B❤i❤r❤t❤h❤d❤a❤y❤ ❤祝❤你❤生❤日❤快❤乐❤");
        ((EditText) a.findViewById(R.id.et_connect)).setText("hi");
        // Typing "hi" rebuilds every row from the new text; row 1 is the star style, "h★i★".
        shows(a, R.id.id_rv, "h★i★");
        row(list, 1).findViewById(R.id.iv_copy).performClick();
        assertEquals("h★i★", clip());
        // Copies are counted on item 42458, the single server item for the decorated-text screen.
        assertTrue("the use is counted on the decorated-text item", idleUntil(stateHolds(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.state().item(42458).useNum == 1;
            }
        }), 5000));

        RecyclerView tabs = a.findViewById(R.id.tuwen_type_rv);
        // Tab 1 switches to another family of styles, which wraps the text in brackets instead.
        row(tabs, 1).performClick();
        shows(a, R.id.id_rv, "『hi』");
    }

    // ---- chat tips ----

    @Test
    public void chatSkillListShowsTypesAndOpensATypesEntries() {
        // No login is needed to browse the types or open one.
        start();
        ChatSkillListActivity a = open(ChatSkillListActivity.class);
        RecyclerView list = shows(a, R.id.id_rv, "恋爱技巧");
        assertTrue(texts(list).contains("约会"));
        // Each type row holds a nested grid; grid cell 1 of row 0 is the "约会" type.
        RecyclerView grid = row(list, 0).findViewById(R.id.recycler_view);
        row(grid, 1).performClick();
        // follow takes the activity the tap started, so the title check runs on the new screen.
        ChatSkillDetailActivity detail = AppHarness.follow(a, ChatSkillDetailActivity.class).get();
        assertEquals("约会", text(detail, R.id.tv_title));
    }

    @Test
    public void chatSkillDetailShowsTheTypesEntriesAndCountsACopy() {
        login();
        ChatSkillListActivity from = open(ChatSkillListActivity.class);
        RecyclerView list = shows(from, R.id.id_rv, "开场白");
        // Grid cell 0 is the "开场白" type, whose entries include item 801.
        row((RecyclerView) row(list, 0).findViewById(R.id.recycler_view), 0).performClick();
        ChatSkillDetailActivity a = AppHarness.follow(from, ChatSkillDetailActivity.class).get();
        RecyclerView entries = shows(a, R.id.id_rv, "第一次聊天怎么开口");
        // Entries of other types are left out of this type's list.
        assertFalse(texts(entries).contains("约会去哪儿"));
        row(entries, 0).findViewById(R.id.iv_copy).performClick();
        assertEquals("第一次聊天怎么开口", clip());
        // The copy is counted on item 801.
        assertTrue(idleUntil(stateHolds(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.state().item(801).useNum == 1;
            }
        }), 5000));
    }

    @Test
    public void chatSkillDetailShowsTheLinesOfAnEntryWithABlankFirstLine() {
        synchronized (server.state()) {
            // Set before the screen loads. The title splits on newlines into "", "1周末一起去看展怎么样？"
            // and "0好呀，几点见？", and the rows show each line without its first character, so the
            // leading empty line must not break the list.
            server.state().item(802).titile = "\n1周末一起去看展怎么样？\n0好呀，几点见？";
        }
        start();
        ChatSkillListActivity from = open(ChatSkillListActivity.class);
        // Grid cell 1 is the "约会" type, which holds item 802.
        row((RecyclerView) row(shows(from, R.id.id_rv, "约会"), 0).findViewById(R.id.recycler_view), 1).performClick();
        ChatSkillDetailActivity a = AppHarness.follow(from, ChatSkillDetailActivity.class).get();
        RecyclerView entries = shows(a, R.id.id_rv, "周末一起去看展怎么样？");
        assertTrue(texts(entries).contains("好呀，几点见？"));
    }

    @Test
    public void chatSkillSearchFindsEntriesByKeyword() {
        start();
        ChatSkillListActivity from = open(ChatSkillListActivity.class);
        AppHarness.tap(from.findViewById(R.id.ll_search));
        ChatSkillSearchActivity a = AppHarness.follow(from, ChatSkillSearchActivity.class).get();
        ((EditText) a.findViewById(R.id.et_connect)).setText("约会");
        AppHarness.tap(a.findViewById(R.id.ll_search));
        RecyclerView list = shows(a, R.id.id_rv, "约会去哪儿");
        // The keyword matches one entry only.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void liaoTianShiZhanSearchesAndAsksANonVipUserToJoin() {
        login();
        ChatSkillListActivity from = open(ChatSkillListActivity.class);
        // The iv view on the tips list opens the live-chat screen.
        AppHarness.tap(from.findViewById(R.id.iv));
        LiaoTianShiZhanActivity a = AppHarness.follow(from, LiaoTianShiZhanActivity.class).get();
        RecyclerView list = shows(a, R.id.id_rv, "她说“我睡了”");
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.et_connect)).setText("在忙");
        AppHarness.tap(a.findViewById(R.id.ll_search));
        // The search narrows the two rows to one.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        }, 5000));
        row(list, 0).performClick();
        // The user is not a VIP, so the tap asks them to join and starts no screen.
        assertTrue(dialogShows(DialogSureCancel.class, "请先开通会员"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ---- nine-grid pictures ----

    @Test
    public void ninePicsTypeListOpensTheTypesPictures() {
        start();
        NinePicsTypeListActivity a = open(NinePicsTypeListActivity.class);
        // The type list is open to device users.
        RecyclerView list = shows(a, R.id.id_rv, "风景九宫格");
        row(list, 0).performClick();
        NinePicsListActivity pics = AppHarness.follow(a, NinePicsListActivity.class).get();
        assertEquals("风景九宫格", text(pics, R.id.tv_title));
    }

    @Test
    public void ninePicsListShowsTheTypesItemsAndOpensOne() {
        start();
        NinePicsTypeListActivity from = open(NinePicsTypeListActivity.class);
        row(shows(from, R.id.id_rv, "风景九宫格"), 0).performClick();
        NinePicsListActivity a = AppHarness.follow(from, NinePicsListActivity.class).get();
        RecyclerView list = shows(a, R.id.id_rv, "湖光山色");
        assertTrue(texts(list).contains("晚霞"));
        // Each item row holds a nested grid of pictures; tapping a picture opens that item's
        // detail.
        RecyclerView pictures = row(list, 0).findViewById(R.id.recyclerView);
        row(pictures, 0).performClick();
        NinePicsListDetailActivity detail = AppHarness.follow(a, NinePicsListDetailActivity.class).get();
        assertEquals("湖光山色", text(detail, R.id.tv_title));
    }

    @Test
    public void ninePicsDetailOpenedByIdAfterAListTapShowsThatItem() {
        start();
        NinePicsTypeListActivity from = open(NinePicsTypeListActivity.class);
        row(shows(from, R.id.id_rv, "风景九宫格"), 0).performClick();
        NinePicsListActivity a = AppHarness.follow(from, NinePicsListActivity.class).get();
        RecyclerView pictures = row(shows(a, R.id.id_rv, "湖光山色"), 0).findViewById(R.id.recyclerView);
        row(pictures, 0).performClick();
        // Takes the detail started by the tap out of the queue, so the next follow gets the one
        // that startActivity opens for item 402.
        AppHarness.follow(a, NinePicsListDetailActivity.class);
        NinePicsListDetailActivity.startActivity(a, 402, "Split9DataType", 0);
        NinePicsListDetailActivity detail = AppHarness.follow(a, NinePicsListDetailActivity.class).get();
        // The detail shows item 402's title, not the item that was tapped.
        reads(detail.findViewById(R.id.tv_title), "晚霞");
    }

    @Test
    public void ninePicsDetailLikesAndRefusesABeanUnlockWithoutBeans() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NinePicsListDetailActivity.class)
                .putExtra("dataId", 401).putExtra("dataType", "Split9DataType").putExtra("commId", 0);
        NinePicsListDetailActivity a = Robolectric.buildActivity(NinePicsListDetailActivity.class, intent).setup().get();
        final RecyclerView grid = a.findViewById(R.id.id_rv);
        // Item 401 has nine pictures, loaded after the screen opens.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() == 9;
            }
        }, 5000));
        AppHarness.tap(a.findViewById(R.id.ll_like));
        assertTrue(idleUntil(stateHolds(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The like key for a whole item carries no '#' suffix.
                return server.state().marks.containsKey("item:" + me + ":401");
            }
        }), 5000));

        // The download needs an unlock, which goes through the same bean option.
        AppHarness.tap(a.findViewById(R.id.ll_download));
        assertTrue(dialogShows(VipOrAdDialog.class, "解锁九宫格图片"));
        AppHarness.showing(VipOrAdDialog.class).findViewById(R.id.ll_yue_dou).performClick();
        AppHarness.loaded();
        AppHarness.idleFor(1000);
        // With no beans nothing is copied and the use count stays 0.
        assertNull("nothing copied without a paid unlock", clip());
        assertEquals(0, item(401).useNum);
    }

    // ---- topics ----

    @Test
    public void huaTiTaoLunListsTopicsByOrderAndOpensOneCountingTheView() {
        // No login, so me stays 0.
        start();
        synchronized (server.state()) {
            // A mark from user 2 gives item 952 one like, which puts it first when the list is
            // ordered by likes.
            server.state().marks.put("item:2:952", System.currentTimeMillis());
        }
        HuaTiTaoLunListActivity a = open(HuaTiTaoLunListActivity.class);
        final RecyclerView list = shows(a, R.id.id_rv, "你最难忘的一次旅行");
        assertEquals(2, list.getAdapter().getItemCount());
        // The default order is newest first.
        assertEquals("newest first", "你最难忘的一次旅行", text(row(list, 0), R.id.tv_title));
        // tv_hot switches to the most-liked order, and the list reloads.
        AppHarness.tap(a.findViewById(R.id.tv_hot));
        assertTrue("most liked first", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2
                        && "今天有什么开心的事".equals(text(row(list, 0), R.id.tv_title));
            }
        }, 5000));
        row(list, 0).performClick();
        HuaTiDetailActivity detail = AppHarness.follow(a, HuaTiDetailActivity.class).get();
        assertEquals("今天有什么开心的事", text(detail, R.id.tv_title));
        assertTrue("the view is counted", idleUntil(stateHolds(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Opening a topic raises its readNum on the server.
                return server.state().item(952).readNum == 1;
            }
        }), 5000));
    }

    @Test
    public void huaTiDetailStoresACommentBelowTheOthers() {
        login();
        synchronized (server.state()) {
            // A comment by user 2, dated a minute ago and stored at the head of the list, stands
            // for one left before the visit.
            State.Comment c = new State.Comment();
            c.id = server.state().nextId();
            c.dataId = 951;
            c.userid = 2;
            c.content = "在西藏看到了满天星星";
            c.time = System.currentTimeMillis() - 60000;
            server.state().comments.add(0, c);
        }
        HuaTiTaoLunListActivity from = open(HuaTiTaoLunListActivity.class);
        row(shows(from, R.id.id_rv, "你最难忘的一次旅行"), 0).performClick();
        HuaTiDetailActivity a = AppHarness.follow(from, HuaTiDetailActivity.class).get();
        assertEquals("你最难忘的一次旅行", text(a, R.id.tv_title));
        // The header shows the topic's author, not the logged-in user.
        assertEquals("the author's header", "悦读小编", text(a, R.id.tv_name));
        assertEquals("1条评论", text(a, R.id.tv_pinglun_num));
        RecyclerView list = shows(a, R.id.id_rv, "在西藏看到了满天星星");
        ((EditText) a.findViewById(R.id.comment_content_et)).setText("去了大理，风很温柔");
        AppHarness.tap(a.findViewById(R.id.id_tv_send));
        shows(a, R.id.id_rv, "去了大理，风很温柔");
        // The new comment shows below the older one, even though the server stores it at index 0;
        // the screen orders comments oldest first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("在西藏看到了满天星星"));
        assertTrue(texts(row(list, 1)).contains("去了大理，风很温柔"));
        // The header count follows the stored comments, going from 1 to 2.
        assertEquals("2条评论", text(a, R.id.tv_pinglun_num));
        synchronized (server.state()) {
            State.Comment c = server.state().comments.get(0);
            assertEquals(951, c.dataId);
            assertEquals(me, c.userid);
            assertEquals("去了大理，风很温柔", c.content);
        }
    }

    @Test
    public void huaTiHuDongListsTheTopicsIJoinedAndThoseIStarted() {
        login();
        synchronized (server.state()) {
            State.Comment c = new State.Comment();
            c.id = server.state().nextId();
            c.dataId = 952;
            c.userid = me;
            c.content = "晒一下今天的晚霞";
            c.time = System.currentTimeMillis();
            server.state().comments.add(0, c);
        }
        HuaTiHuDongListActivity a = open(HuaTiHuDongListActivity.class);
        final RecyclerView list = shows(a, R.id.id_rv, "今天有什么开心的事");
        assertEquals(1, list.getAdapter().getItemCount());
        AppHarness.tap(a.findViewById(R.id.tv_hot));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 0;
            }
        }, 5000));
    }

    // ---- text with picture ----

    @Test
    public void publishWenConfigListShowsItemsAndOpensOne() {
        // The list is open to device users.
        start();
        PublishWenConfigListActivity a = open(PublishWenConfigListActivity.class);
        RecyclerView list = shows(a, R.id.id_rv, "春风十里，不如你。");
        assertTrue(texts(list).contains("慢慢来，比较快。"));
        // The photo button, not the row itself, opens the detail.
        row(list, 0).findViewById(R.id.ll_get_photo).performClick();
        PublishWenConfigDetailActivity detail = AppHarness.follow(a, PublishWenConfigDetailActivity.class).get();
        assertEquals("春风十里，不如你。", text(detail, R.id.tv_content));
    }

    @Test
    public void publishWenConfigDetailFromAMessageLikes() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishWenConfigDetailActivity.class)
                .putExtra("dataId", 902).putExtra("dataType", "TextToImageDataType").putExtra("commId", 0);
        PublishWenConfigDetailActivity a = Robolectric.buildActivity(PublishWenConfigDetailActivity.class, intent).setup().get();
        reads(a.findViewById(R.id.tv_content), "慢慢来，比较快。");
        AppHarness.tap(a.findViewById(R.id.ll_zan));
        reads(a.findViewById(R.id.tv_zan_num), "1");
        assertEquals(1, likes("item:" + me + ":902"));
    }

    @Test
    public void publishWenConfigNeedsAnOptionThenStoresTheText() {
        login();
        PublishWenConfigListActivity from = open(PublishWenConfigListActivity.class);
        AppHarness.tap(from.findViewById(R.id.ll_publish));
        PublishWenConfigActivity a = AppHarness.follow(from, PublishWenConfigActivity.class).get();
        ((EditText) a.findViewById(R.id.et_content)).setText("晚风吹散了白天的烦恼");
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        AppHarness.idleFor(500);
        // Half a second after the tap the screen is still open, so publishing without an option is
        // refused.
        assertFalse("nothing sent without an option", a.isFinishing());

        RecyclerView options = a.findViewById(R.id.recycler_view_type);
        // Picks the option in row 1, which is stored as type id 1.
        row(options, 1).findViewById(R.id.btn_group).performClick();
        AppHarness.tap(a.findViewById(R.id.tv_publish));
        assertTrue(idleUntil(finishing(a), 5000));
        synchronized (server.state()) {
            // The new item is stored at index 0 of the items list.
            State.Item i = server.state().items.get(0);
            assertEquals("TextToImageDataType", i.dataType);
            assertEquals("晚风吹散了白天的烦恼", i.titile);
            assertEquals(me, i.uploadUserId);
            assertEquals("[1]", i.typeIds.toString());
        }
    }

    // ---- rules the jobs rest on ----

    @Test
    public void wenAnShowsTheTextsOfTheChosenDay() {
        login();
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        final long day = 24L * 3600 * 1000;
        synchronized (server.state()) {
            // Item 551 is dated today and 552 yesterday, so each day's list holds exactly one.
            server.state().item(551).time = System.currentTimeMillis();
            server.state().item(552).time = System.currentTimeMillis() - day;
        }
        WenAnActivity a = open(WenAnActivity.class);
        final RecyclerView list = shows(a, R.id.id_rv, "温暖的晚安句子");
        assertEquals(1, list.getAdapter().getItemCount());

        AppHarness.tap(a.findViewById(R.id.ll_date));
        DatePickerDialog picker = AppHarness.showing(DatePickerDialog.class);
        assertNotNull(picker);
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.setTimeInMillis(System.currentTimeMillis() - day);
        picker.updateDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH),
                yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        AppHarness.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The picked day is shown in yyyy-MM-dd form.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()),
                text(a, R.id.tv_date));
        shows(a, R.id.id_rv, "元气早安");
        assertEquals(1, list.getAdapter().getItemCount());

        java.util.Calendar earlier = java.util.Calendar.getInstance();
        // Three days back no item is dated, so the list must empty and the empty view must show.
        earlier.setTimeInMillis(System.currentTimeMillis() - 3 * day);
        AppHarness.tap(a.findViewById(R.id.ll_date));
        picker = AppHarness.showing(DatePickerDialog.class);
        picker.updateDate(earlier.get(java.util.Calendar.YEAR), earlier.get(java.util.Calendar.MONTH),
                earlier.get(java.util.Calendar.DAY_OF_MONTH));
        AppHarness.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("a day without texts shows the empty view", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 0;
            }
        }, 5000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void aDeviceUserIsSentToLoginToOpenOrLikeATextOrPicture() {
        // No login: the user stays a device user.
        start();
        synchronized (server.state()) {
            server.state().item(551).time = System.currentTimeMillis();
        }
        WenAnActivity texts = open(WenAnActivity.class);
        row(shows(texts, R.id.id_rv, "温暖的晚安句子"), 0).performClick();
        // As a device user no unlock dialog opens; the login screen is started instead.
        assertNull(AppHarness.showing(VipOrAdDialog.class));
        AppHarness.follow(texts, NewLoginActivity.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NinePicsListDetailActivity.class)
                .putExtra("dataId", 402).putExtra("dataType", "Split9DataType").putExtra("commId", 0);
        NinePicsListDetailActivity pics = Robolectric.buildActivity(NinePicsListDetailActivity.class, intent).setup().get();
        reads(pics.findViewById(R.id.tv_title), "晚霞");
        // A like from a device user also leads to the login screen.
        AppHarness.tap(pics.findViewById(R.id.ll_like));
        AppHarness.follow(pics, NewLoginActivity.class);
        synchronized (server.state()) {
            // No mark key ends in ":402", so the refused like left nothing on the server.
            for (String key : server.state().marks.keySet()) {
                assertFalse(key, key.endsWith(":402"));
            }
        }
    }

    @Test
    public void huaYangWenZiLocksRowsPastTheFifthUntilPaid() {
        login();
        HuaYangWenZiActivity a = open(HuaYangWenZiActivity.class);
        shows(a, R.id.id_rv, "H❤a❤p❤p❤y❤ ❤B❤i❤r❤t❤h❤d❤a❤y❤ ❤祝❤你❤生❤日❤快❤乐❤");
        ((EditText) a.findViewById(R.id.et_connect)).setText("ok");
        // Typing "ok" rebuilds the rows; rows 0 to 4 are free and row 4 is the cloud style.
        RecyclerView list = shows(a, R.id.id_rv, "o✨k✨");
        // Row index 5 is the sixth row, the first one locked.
        row(list, 5).findViewById(R.id.iv_copy).performClick();
        assertTrue(dialogShows(VipOrAdDialog.class, "使用悦豆可解锁当天"));
        AppHarness.showing(VipOrAdDialog.class).findViewById(R.id.ll_yue_dou).performClick();
        AppHarness.loaded();
        AppHarness.idleFor(1000);
        // With no beans the copy is refused, so the clipboard stays empty and no bean or use is
        // counted.
        assertNull("nothing copied when the beans are short", clip());
        synchronized (server.state()) {
            assertEquals(0, server.state().user(me).douNum, 0);
            assertEquals(0, server.state().item(42458).useNum);
        }
        // Row 4, the fifth row, still copies freely.
        row(list, 4).findViewById(R.id.iv_copy).performClick();
        assertEquals("o☁k☁", clip());
    }

    @Test
    public void chatSkillDetailAsksForVipFromTheSixthEntry() {
        login();
        synchronized (server.state()) {
            // Six more entries for type 82, the "开场白" type, dated n seconds ago so they sort from
            // 话题1 to 话题6. Each title's first line is "2话题n", shown without its leading digit.
            for (int n = 1; n <= 6; n++) {
                State.Item i = new State.Item();
                i.id = server.state().nextId();
                i.dataType = "ChatDataType";
                i.titile = "2话题" + n + "\n1你好呀";
                i.typeIds.add(82);
                i.time = System.currentTimeMillis() - n * 1000;
                server.state().items.add(i);
            }
        }
        ChatSkillListActivity from = open(ChatSkillListActivity.class);
        row((RecyclerView) row(shows(from, R.id.id_rv, "开场白"), 0).findViewById(R.id.recycler_view), 0).performClick();
        ChatSkillDetailActivity a = AppHarness.follow(from, ChatSkillDetailActivity.class).get();
        RecyclerView list = shows(a, R.id.id_rv, "话题6");
        // The six new entries plus item 801 make seven rows.
        assertEquals(7, list.getAdapter().getItemCount());
        for (int at = 0; at < 7; at++) {
            View entry = row(list, at);
            // Rows 0 to 4 show their lines. Rows 5 and 6 hide them and show the VIP prompt
            // instead.
            assertEquals("entry " + at, at >= 5 ? View.VISIBLE : View.GONE, entry.findViewById(R.id.ll_vip).getVisibility());
            assertEquals("entry " + at, at >= 5 ? View.GONE : View.VISIBLE, entry.findViewById(R.id.recycler_view).getVisibility());
        }
        row(list, 5).findViewById(R.id.ll_vip).performClick();
        // The VIP prompt opens the membership screen.
        AppHarness.follow(a, HuiyuanActivity.class);
    }
}
