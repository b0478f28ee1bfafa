/*
 * Robolectric tests for the lists and screens reached from the "me" tab: follows and fans, user
 * home pages, used and liked items, rankings, messages, growth tasks, invites and the DIY entries.
 * Each test seeds server.state() while holding its lock (a user's phone, marks, messages, task
 * uses), logs in with MeJobsTest's helpers, then opens a screen either by tapping through the main
 * screen or by building the activity from an Intent. Changes made through the app are awaited with
 * idleUntil polls that read the state under the same lock. Started screens are checked either with
 * follow or through the next started Intent.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.follow;
import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.tap;
import static com.myapp.happy.jobs.MeJobsTest.PHONE;
import static com.myapp.happy.jobs.MeJobsTest.find;
import static com.myapp.happy.jobs.MeJobsTest.login;
import static com.myapp.happy.jobs.MeJobsTest.me;
import static com.myapp.happy.jobs.MeJobsTest.meTab;
import static com.myapp.happy.jobs.MeJobsTest.rowOf;
import static com.myapp.happy.jobs.MeJobsTest.shown;
import static com.myapp.happy.jobs.MeJobsTest.shows;
import static com.myapp.happy.jobs.MeJobsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.happy.AppHarness;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.activity.ChengzhangActivity;
import com.myapp.happy.activity.MessageCenterActivity;
import com.myapp.happy.activity.MessageHuDongActivity;
import com.myapp.happy.activity.MessageSystemActivity;
import com.myapp.happy.activity.MessageUserActivity;
import com.myapp.happy.activity.MyDiyActivity;
import com.myapp.happy.activity.MyFocusActivity;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.activity.MyUseActivity;
import com.myapp.happy.activity.MyZanctivity;
import com.myapp.happy.activity.QuanziMessageActivity;
import com.myapp.happy.activity.RankActivity;
import com.myapp.happy.activity.WenAnMessageDetailActivity;
import com.myapp.happy.activity.my.YaoqingActivity;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.view.DialogDaShang;
import com.myapp.happy.view.DialogRecharge;
import com.myapp.happy.view.DialogShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The lists the "me" tab opens: follows, home pages, used and liked items, rankings, messages, growth. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeListsJobsTest {
    /**
     * A new server is started in setUp for each test and stopped in tearDown, so seeded state
     * never leaks between tests.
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

    // ---- MyFocusActivity, MyHomeActivity ----

    @Test
    public void fansListShowsTheServersFansAndFollowsBack() {
        // Seeding the phone makes the login land on user 1, whose fans are the seeded users shown
        // below.
        synchronized (server.state()) {
            server.state().user(1).phone = PHONE;
        }
        Activity main = meTab(login(server));
        tap(main.findViewById(R.id.ll_my_fans));
        MyFocusActivity fans = follow(main, MyFocusActivity.class).get();
        assertTrue(shows(fans, "我的粉丝"));
        assertTrue(shows(fans, "晴天"));
        assertTrue(shows(fans, "木木"));
        View row = rowOf(fans, "木木");
        // A fan that user 1 does not follow back shows "+关注". Tapping it must make follows(1, 3)
        // true, so this row belongs to user 3.
        assertEquals("+关注", ((TextView) row.findViewById(R.id.tv_focus)).getText().toString());
        tap(row.findViewById(R.id.tv_focus));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    return server.state().follows(1, 3);
                }
            }
        }, 5000));
    }

    @Test
    public void followsListUnfollowsAndOffersToFollowAgain() {
        synchronized (server.state()) {
            server.state().user(1).phone = PHONE;
        }
        Activity main = meTab(login(server));
        tap(main.findViewById(R.id.ll_my_focus));
        final MyFocusActivity focus = follow(main, MyFocusActivity.class).get();
        assertTrue(shows(focus, "晴天"));
        // findViewById on the row returns the button of that row only, not a tv_focus from another
        // row.
        TextView button = rowOf(focus, "晴天").findViewById(R.id.tv_focus);
        assertEquals("已关注", button.getText().toString());
        tap(button);
        // The unfollow is checked in the backend first, then the button text is polled separately
        // with a shorter limit.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    return !server.state().follows(1, 2);
                }
            }
        }, 5000));
        assertTrue("the row offers +关注", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rowOf runs again on every poll, so the check reads whichever view shows "晴天" at
                // that moment rather than the button found earlier.
                return "+关注".equals(((TextView) rowOf(focus, "晴天").findViewById(R.id.tv_focus)).getText().toString());
            }
        }, 2000));
    }

    @Test
    public void otherUsersHomeShowsTheirProfileAndFollowToggles() {
        Main3Activity main = login(server);
        // Opens user 2's home page through the activity's own starter with the id as a string.
        MyHomeActivity.startActivity(main, "2");
        MyHomeActivity home = follow(main, MyHomeActivity.class).get();
        assertTrue(shows(home, "晴天"));
        assertTrue(shows(home, "喜欢拍照"));
        assertTrue(shows(home, "+关注"));
        // shown picks the visible tv_focus, because the page may hold more than one view with that
        // id.
        View focus = shown(home.getWindow().getDecorView(), R.id.tv_focus);
        tap(focus);
        assertTrue(shows(home, "已关注"));
        synchronized (server.state()) {
            assertTrue(server.state().follows(me(server, home).id, 2));
        }
        // Tapping the same view a second time must undo the follow, both on screen and in the
        // backend.
        tap(focus);
        assertTrue(shows(home, "+关注"));
        synchronized (server.state()) {
            assertFalse(server.state().follows(me(server, home).id, 2));
        }
    }

    // ---- MyUseActivity, MyZanctivity ----

    @Test
    public void usedListShowsWhatTheServerCountsAsUsed() {
        Main3Activity main = login(server);
        synchronized (server.state()) {
            // A mark keyed "use:<user id>:<item id>" with a timestamp is what the list counts as
            // used. Here it marks item 501, whose text the list must then show.
            server.state().marks.put("use:" + me(server, main).id + ":501", System.currentTimeMillis());
        }
        meTab(main);
        tapText(main, "我的使用");
        MyUseActivity used = follow(main, MyUseActivity.class).get();
        assertTrue(shows(used, "后来的我们，都学会了一个人走路。"));
        tapText(used, "后来的我们，都学会了一个人走路。");
        // Tapping the row must start WenAnMessageDetailActivity, read from the next started Intent
        // rather than built.
        Intent detail = shadowOf(used).getNextStartedActivity();
        assertEquals(WenAnMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void likedListShowsTheServersLikesAndUnlikes() {
        Main3Activity main = login(server);
        // me is final so the anonymous Callable below can read it.
        final int me;
        synchronized (server.state()) {
            me = me(server, main).id;
            // A mark keyed "item:<user id>:102" makes item 102 a like of this user.
            server.state().marks.put("item:" + me + ":102", System.currentTimeMillis());
        }
        meTab(main);
        tapText(main, "点赞");
        MyZanctivity liked = follow(main, MyZanctivity.class).get();
        assertTrue(shows(liked, "海边日落"));
        // id_btn_go in the row removes the like. The test waits for the mark to leave the backend,
        // then for the row to leave the list.
        tap(rowOf(liked, "海边日落").findViewById(R.id.id_btn_go));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    return !server.state().marks.containsKey("item:" + me + ":102");
                }
            }
        }, 5000));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(liked.getWindow().getDecorView(), "海边日落") == null;
            }
        }, 2000));
    }

    // ---- RankActivity, RankFragment ----

    @Test
    public void rankingsListTheServersTopUsersPerTab() {
        Activity main = meTab(login(server));
        tapText(main, "排行榜");
        RankActivity rank = follow(main, RankActivity.class).get();
        assertTrue(shows(rank, "内容数量"));
        // Counts the items uploaded by user 1 to get the number its ranking row should display.
        int published = 0;
        synchronized (server.state()) {
            for (State.Item i : server.state().items) {
                published += i.uploadUserId == 1 ? 1 : 0;
            }
        }
        assertTrue(shows(rank, "悦读小编"));
        View first = rowOf(rank, "悦读小编");
        // The count only has to appear somewhere among the row's texts.
        assertTrue(AppHarness.texts(first).contains(String.valueOf(published)));
        ((TabLayout) rank.findViewById(R.id.mTabLayout)).getTabAt(2).select();
        assertTrue(shows(rank, "打赏数量"));
    }

    // ---- MessageCenterActivity and the lists it opens ----

    @Test
    public void messageCenterShowsTheFixedRowsAndTheServersConversations() {
        Main3Activity main = login(server);
        synchronized (server.state()) {
            // Seeds a conversation with user 2. The center must show its text and user 2's name
            // alongside the fixed rows.
            server.state().message(me(server, main).id, 2, "message", "", "你好呀 50%", "", 0, 0, 0, "");
        }
        meTab(main);
        tap(main.findViewById(R.id.tv_my_msg));
        MessageCenterActivity center = follow(main, MessageCenterActivity.class).get();
        assertTrue(shows(center, "你好呀 50%"));
        assertTrue(shows(center, "晴天"));
        assertTrue(shows(center, "官方通知"));
        tapText(center, "晴天");
        Intent chat = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageUserActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the other user's id as the String extra "user_id".
        assertEquals("2", chat.getStringExtra("user_id"));
        tapText(center, "官方通知");
        follow(center, MessageSystemActivity.class);
    }

    @Test
    public void systemMessagesShowTheServersNotices() {
        Main3Activity main = login(server);
        // Here "user_id" is passed as the int -1.
        Intent intent = new Intent(main, MessageSystemActivity.class).putExtra("user_id", -1);
        MessageSystemActivity system = Robolectric.buildActivity(MessageSystemActivity.class, intent).setup().get();
        String welcome;
        synchronized (server.state()) {
            // The first seeded welcome notice is what the system list must show.
            welcome = server.state().welcome.get(0);
        }
        assertTrue(shows(system, welcome));
    }

    @Test
    public void interactionMessagesListLikesAndOpenTheLikedItem() {
        synchronized (server.state()) {
            server.state().user(1).phone = PHONE;
            // A like message to user 1 pointing at item 501. Opening it must lead to the item's
            // detail screen.
            server.state().message(1, 2, "user", "like", "晴天赞了你的作品", "后来的我们", 0, 0, 501, "TextDataType");
        }
        Main3Activity main = login(server);
        MessageHuDongActivity list = Robolectric.buildActivity(MessageHuDongActivity.class,
                new Intent(main, MessageHuDongActivity.class)).setup().get();
        assertTrue(shows(list, "互动消息"));
        assertTrue(shows(list, "晴天赞了你的作品"));
        tapText(list, "晴天赞了你的作品");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WenAnMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        synchronized (server.state()) {
            // get(0) is taken to be the message seeded above, and opening the list must have
            // marked it read.
            assertEquals(1, server.state().messages.get(0).isRead);
        }
    }

    @Test
    public void privateChatSendsTextAndAGiftBeyondTheBalanceIsRefused() {
        Main3Activity main = login(server);
        MessageUserActivity chat = Robolectric.buildActivity(MessageUserActivity.class,
                new Intent(main, MessageUserActivity.class).putExtra("user_id", "2")).setup().get();
        assertTrue(shows(chat, "晴天"));
        assertTrue(shows(chat, "个性签名:喜欢拍照"));
        ((EditText) chat.findViewById(R.id.et_content)).setText("周末一起拍照吗？");
        tap(chat.findViewById(R.id.btn_send));
        assertTrue(shows(chat, "周末一起拍照吗？"));
        // Read after the send, so the poll can match messages from this user to user 2.
        final int me = me(server, chat).id;
        assertTrue("the stand-in stores the message", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    for (State.Message message : server.state().messages) {
                        // The first message from this user to user 2 decides the result, whatever
                        // its content.
                        if (message.toUser == 2 && message.fromUser == me) {
                            return "周末一起拍照吗？".equals(message.content);
                        }
                    }
                    return false;
                }
            }
        }, 5000));

        tap(chat.findViewById(R.id.iv_gift));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(DialogDaShang.class) != null;
            }
        }, 5000));
        DialogDaShang gifts = AppHarness.showing(DialogDaShang.class);
        View flower = find(gifts.getWindow().getDecorView(), "鲜花");
        // Climbs to the clickable parent of the "鲜花" label. Unlike tapText, there is no stop at
        // the top view.
        while (!flower.hasOnClickListeners()) {
            flower = (View) flower.getParent();
        }
        tap(flower);
        tap(gifts.findViewById(R.id.tv_send));
        // With no beans, sending a gift opens the recharge dialog instead, and the backend must
        // record no gift.
        assertTrue("no beans: the recharge offer replaces the gift", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(DialogRecharge.class) != null;
            }
        }, 5000));
        synchronized (server.state()) {
            assertTrue(server.state().gifts.isEmpty());
        }
    }

    // ---- QuanziMessageActivity (opened only from QuanziFragmentCopy) ----

    @Test
    public void momentMessagesListTheLikesOnMyMomentsAndMarkThemRead() {
        synchronized (server.state()) {
            server.state().user(1).phone = PHONE;
            // A mark on moment 6002 and a like message pointing at it make up one like on the
            // user's moment.
            server.state().marks.put("moment:2:6002", System.currentTimeMillis());
            server.state().message(1, 2, "user", "like", "晴天赞了你的动态", "", 6002, 0, 0, "");
        }
        Main3Activity main = login(server);
        Intent intent = new Intent(main, QuanziMessageActivity.class).putExtra("zanNumInt", 1).putExtra("pingNumInt", 0);
        QuanziMessageActivity messages = Robolectric.buildActivity(QuanziMessageActivity.class, intent).setup().get();
        assertTrue(shows(messages, "新的一周，加油！"));
        assertTrue(shows(messages, "晴天"));
        synchronized (server.state()) {
            // Opening the screen alone must mark the seeded message read.
            assertEquals(1, server.state().messages.get(0).isRead);
        }
        tap(messages.findViewById(R.id.id_layout_zan));
        // Tapping the likes header hides the new-likes badge, and the liker must still be listed.
        assertEquals("the new-likes count hides once seen", View.GONE, messages.findViewById(R.id.id_layout_have_zan).getVisibility());
        assertTrue(shows(messages, "晴天"));
    }

    // ---- ChengzhangActivity, YaoqingActivity, MyDiyActivity (opened from NewMyFragment) ----

    @Test
    public void growthCentreListsTheServersTasksWithTodaysUses() {
        Main3Activity main = login(server);
        synchronized (server.state()) {
            State.User me = me(server, main);
            // The use count is stored under taskKey for this user and the NewDianZan task. The
            // seeded 2 must appear in the row as "(2/5)".
            server.state().taskUses.put(server.state().taskKey(me, server.state().task("NewDianZan")), 2);
        }
        ChengzhangActivity growth = Robolectric.buildActivity(ChengzhangActivity.class,
                new Intent(main, ChengzhangActivity.class)).setup().get();
        assertTrue(shows(growth, "点赞作品"));
        assertTrue(AppHarness.texts(rowOf(growth, "点赞作品")).contains("(2/5)"));
    }

    @Test
    public void inviteScreenSharesTheLinkAndTheServerCountsTheShare() {
        Main3Activity main = login(server);
        final int me = me(server, main).id;
        YaoqingActivity invite = Robolectric.buildActivity(YaoqingActivity.class,
                new Intent(main, YaoqingActivity.class)).setup().get();
        // The invite link must end with the logged-in user's id.
        assertTrue(((TextView) invite.findViewById(R.id.tv_invite_url)).getText().toString().endsWith(String.valueOf(me)));
        tap(invite.findViewById(R.id.tv_share));
        DialogShare share = AppHarness.showing(DialogShare.class);
        assertNotNull(share);
        tap(share.findViewById(R.id.id_layout_share_weixin));
        // Sharing to WeChat starts a system chooser Intent. The backend must then count exactly
        // one use of NewFenXiang.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    return server.state().taskUse(server.state().user(me), server.state().task("NewFenXiang")) == 1;
                }
            }
        }, 5000));
    }

    @Test
    public void diyScreenOpensTheUsedAndLikedLists() {
        Main3Activity main = login(server);
        MyDiyActivity diy = Robolectric.buildActivity(MyDiyActivity.class, new Intent(main, MyDiyActivity.class)).setup().get();
        // The two entries may be missing from the layout right after setup, so the test polls for
        // both before tapping.
        assertTrue("the DIY entries", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return diy.findViewById(R.id.my_use) != null && diy.findViewById(R.id.my_dianzan) != null;
            }
        }, 5000));
        // Each entry is tapped in turn from the same screen, and follow checks the list it opens.
        tap(diy.findViewById(R.id.my_use));
        follow(diy, MyUseActivity.class);
        tap(diy.findViewById(R.id.my_dianzan));
        follow(diy, MyZanctivity.class);
    }
}
