/*
 * Robolectric tests for the content screens: the book and radio tabs of the main screen, their
 * single-item detail screens, the square feed, a moment's detail, and the moment composer. Each
 * test logs in, drives the UI by tapping views and dialogs, then polls with idleUntil (mostly up
 * to 5000 ms) until the backend state or a view reflects the request the screen sent, because
 * those requests finish asynchronously. The server, the user id me, the context from, the main
 * screen and the screen helpers come from PublishJobs. The private helpers here build detail
 * screens for one item, find seeded items, insert moment comments directly into state, and build
 * the Callables that the polls evaluate under the server-state lock.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.finishing;
import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.AppHarness;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.activity.AddQuanziActivity;
import com.myapp.happy.activity.BookDetailActivity;
import com.myapp.happy.activity.QuanZiDetailActivity;
import com.myapp.happy.activity.RadioDetailActivity;
import com.myapp.happy.adapter.BookDetailAdapter;
import com.myapp.happy.adapter.QuanziAdAdapter;
import com.myapp.happy.adapter.RadioDetailAdapter;
import com.myapp.happy.bean.QuanziBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.fragment.BookDetailFragment;
import com.myapp.happy.fragment.QuanziFragment;
import com.myapp.happy.fragment.RadioDetailFragment;
import com.myapp.happy.fragment.SquareFragment;
import com.myapp.happy.server.State;
import com.myapp.happy.view.DialogDaShang;
import com.myapp.happy.view.DialogDataPinglun;
import com.myapp.happy.view.DialogJuBao;
import com.myapp.happy.view.DialogQuanziPinglun;
import com.myapp.happy.view.DialogRecharge;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.VipOrAdDialog;
import com.tencent.cos.xml.CosXmlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

/** The content screens: the book and radio tabs and pages, the square and its moments. */
@RunWith(RobolectricTestRunner.class)
public class PublishFeedJobsTest extends PublishJobs {
    @Test
    public void bookTabLikesAnExcerptAndTheServerCountsIt() {
        login();
        Main3Activity main = main(R.id.linlayout_2);
        RecyclerView list = fragment(main, BookDetailFragment.class).getView().findViewById(R.id.id_rv);
        View first = row(list, 0);
        // The adapter's first entry backs row 0; its data type confirms the list is the book tab.
        SucaiBean bean = ((BookDetailAdapter) list.getAdapter()).getmData().get(0).getSucaiBean();
        assertEquals("ReadDataType", bean.getDataType());
        // The server's count is read before tapping so the expected value works whatever the
        // seeded count is.
        int before = likes("item:", bean.getId());
        AppHarness.tap(first.findViewById(R.id.iv_like));
        final TextView count = first.findViewById(R.id.tv_like_num);
        final String expected = String.valueOf(before + 1);
        // The like request reaches the server asynchronously, so the count view is polled rather
        // than read once.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(count.getText().toString());
            }
        }, 5000));
        assertEquals(before + 1, likes("item:", bean.getId()));
    }

    @Test
    public void bookTabSharesThroughTheShareSheetAndTheServerCountsIt() {
        login();
        Main3Activity main = main(R.id.linlayout_2);
        RecyclerView list = fragment(main, BookDetailFragment.class).getView().findViewById(R.id.id_rv);
        View first = row(list, 0);
        // The server's own item object is fetched under the lock; its shareNum is compared later,
        // so the poll sees the server's updates to that same object.
        final State.Item item;
        synchronized (server.state()) {
            item = server.state().item(((BookDetailAdapter) list.getAdapter()).getmData().get(0).getSucaiBean().getId());
        }
        final int before = item.shareNum;
        AppHarness.tap(first.findViewById(R.id.ll_share));
        DialogShare sheet = AppHarness.showing(DialogShare.class);
        assertNotNull(sheet);
        AppHarness.tap(sheet.findViewById(R.id.id_layout_share_weixin));
        // The WeChat share option starts a system chooser wrapping a send intent, whose text must
        // carry the item id as did=<id>.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("did=" + item.id));
        assertTrue(idleUntil(shares(item, before + 1), 5000));
    }

    @Test
    public void bookDownloadWithBeansIsRefusedWhenTheUserHasTooFew() {
        login();
        Main3Activity main = main(R.id.linlayout_2);
        RecyclerView list = fragment(main, BookDetailFragment.class).getView().findViewById(R.id.id_rv);
        View first = row(list, 0);
        final State.Item item;
        synchronized (server.state()) {
            item = server.state().item(((BookDetailAdapter) list.getAdapter()).getmData().get(0).getSucaiBean().getId());
            // Precondition: the item costs more beans than the user holds, so the bean unlock has
            // to fail.
            assertTrue(item.integral > server.state().user(me).douNum);
        }
        AppHarness.tap(first.findViewById(R.id.ll_download));
        VipOrAdDialog unlock = AppHarness.showing(VipOrAdDialog.class);
        assertNotNull(unlock);
        AppHarness.tap(unlock.findViewById(R.id.ll_yue_dou));
        AppHarness.loaded();
        // A fixed 1000 ms wait gives any late unlock request time to land before asserting that
        // nothing changed.
        AppHarness.idleFor(1000);
        synchronized (server.state()) {
            // Neither the item's use count nor the user's zero balance may change after the
            // refused unlock.
            assertEquals(0, item.useNum);
            assertEquals(0.0, server.state().user(me).douNum, 0);
        }
    }

    @Test
    public void bookDetailStoresACommentFromItsCommentDialog() {
        login();
        int id = seeded("ReadDataType");
        // Opens the detail screen the way the like, use and message lists open it, on a seeded
        // book item.
        Activity a = single(BookDetailActivity.class, id, "ReadDataType");
        View page = row((RecyclerView) a.findViewById(R.id.id_rv), 0);
        AppHarness.tap(page.findViewById(R.id.iv_ping_lun));
        DialogDataPinglun dialog = AppHarness.showing(DialogDataPinglun.class);
        assertNotNull(dialog);
        text(dialog.getWindow().getDecorView(), R.id.comment_content_et, "写得真好");
        AppHarness.tap(dialog.findViewById(R.id.id_tv_send));
        // Waits until the server stores the comment and checks that it is recorded as this user's.
        State.Comment stored = comment(id, "写得真好");
        assertEquals(me, stored.userid);
        final RecyclerView comments = dialog.findViewById(R.id.comment_rv);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog's list must show the new comment once the server has accepted it.
                return AppHarness.texts(comments).contains("写得真好");
            }
        }, 5000));
    }

    @Test
    public void bookCommentsKeepTheirOwnRepliesWhenMoreIsTappedAfterAnotherRowExpanded() {
        login();
        int id = seeded("ReadDataType");
        // Two top-level comments (parent 0); the ids returned become the parents of the replies
        // below.
        int first = addComment(server.state(), id, 0, "第一条评论");
        int second = addComment(server.state(), id, 0, "第二条评论");
        // Replies to the two comments are interleaved, so any mix-up between rows would put
        // second-comment replies into the result.
        for (int i = 1; i <= 4; i++) {
            addComment(server.state(), id, first, "一楼回复" + i);
            addComment(server.state(), id, second, "二楼回复" + i);
        }
        Activity a = single(BookDetailActivity.class, id, "ReadDataType");
        AppHarness.tap(row((RecyclerView) a.findViewById(R.id.id_rv), 0).findViewById(R.id.iv_ping_lun));
        DialogDataPinglun dialog = AppHarness.showing(DialogDataPinglun.class);
        assertNotNull(dialog);
        // Newest first: the second comment is row 0, the first is row 1.
        assertEquals(Arrays.asList("一楼回复1", "一楼回复2", "一楼回复3", "一楼回复4"),
                expandThenMore((RecyclerView) dialog.findViewById(R.id.comment_rv), 3));
    }

    @Test
    public void bookDetailOfOneItemUnlocksItWithBeans() {
        login();
        final State.Item item;
        synchronized (server.state()) {
            item = server.state().item(seeded("ReadDataType"));
            // The balance is set to exactly the item's price so the bean unlock can just succeed.
            server.state().user(me).douNum = item.integral;
        }
        final int used = item.useNum;
        Activity a = single(BookDetailActivity.class, item.id, "ReadDataType");
        AppHarness.tap(row((RecyclerView) a.findViewById(R.id.id_rv), 0).findViewById(R.id.ll_download));
        VipOrAdDialog unlock = AppHarness.showing(VipOrAdDialog.class);
        assertNotNull(unlock);
        AppHarness.tap(unlock.findViewById(R.id.ll_yue_dou));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    // Success means the use count rose by one and the balance dropped below the
                    // price; both are read together under the lock.
                    return item.useNum == used + 1 && server.state().user(me).douNum < item.integral;
                }
            }
        }, 5000));
    }

    /** The detail screen opened on one item, as 我的点赞, 我的使用 and the message lists open it. */
    private Activity single(Class<? extends Activity> type, int dataId, String dataType) {
        // The commId of 0 is passed along with the item's id and type; the activity is created,
        // started and resumed before it is returned.
        Intent intent = new Intent(from, type).putExtra("dataId", dataId)
                .putExtra("dataType", dataType).putExtra("commId", 0);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether the server counts the item's shares as n. */
    private Callable<Boolean> shares(final State.Item item, final int n) {
        // Builds a poll condition that reads the server item's shareNum under the lock and
        // compares it with n.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    return item.shareNum == n;
                }
            }
        };
    }

    /** A seeded item of the type, not this user's. */
    private int seeded(String type) {
        // Returns the id of the first item in the server's list with the given data type.
        synchronized (server.state()) {
            for (State.Item i : server.state().items) {
                if (i.dataType.equals(type)) {
                    return i.id;
                }
            }
        }
        // Without a seeded item of that type the test fails here instead of opening an empty
        // screen.
        throw new AssertionError("no seeded " + type);
    }

    private State.Comment comment(final int dataId, final String content) {
        // A one-element array lets the anonymous Callable pass the match back to this method.
        final State.Comment[] found = new State.Comment[1];
        assertTrue("comment stored", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    // Scans every comment without stopping, so if several match dataId and content
                    // the last one in the list is returned.
                    for (State.Comment c : server.state().comments) {
                        if (c.dataId == dataId && c.content.equals(content)) {
                            found[0] = c;
                        }
                    }
                }
                return found[0] != null;
            }
        }, 5000));
        return found[0];
    }

    @Test
    public void radioTabTipsWithTheBeansALikeEarnedAndNoFurther() {
        login();
        Main3Activity main = main(R.id.linlayout_3);
        RecyclerView list = fragment(main, RadioDetailFragment.class).getView().findViewById(R.id.id_rv);
        View first = row(list, 0);
        SucaiBean bean = ((RadioDetailAdapter) list.getAdapter()).getmData().get(0).getSucaiBean();
        assertEquals("RadioDataType", bean.getDataType());
        AppHarness.tap(first.findViewById(R.id.ll_zan));
        // Waits for the server balance to reach exactly 1 after the like.
        assertTrue(idleUntil(balance(1), 5000));
        // Back on the main screen, the profile tab stores the balance the tip dialog shows.
        mainScreen.pause().resume();
        // The stored balance under dou_num must match the server's 1 before the tip dialog is
        // opened.
        assertTrue(idleUntil(storedBalance(1f), 5000));

        DialogDaShang tip = tipDialog(first);
        View flower = row((RecyclerView) tip.findViewById(R.id.rv), 0);
        AppHarness.tap(flower.findViewById(R.id.ll));
        AppHarness.tap(tip.findViewById(R.id.tv_send));
        // The flower's one bean goes, and the first tip of the day earns three.
        assertTrue(idleUntil(balance(3), 5000));
        assertTrue(idleUntil(storedBalance(3f), 5000));
        synchronized (server.state()) {
            // Exactly one gift is recorded, addressed to the uploader of the tipped item.
            assertEquals(1, server.state().gifts.size());
            assertEquals(bean.getUploadUserId(), server.state().gifts.get(0).toUser);
        }
        // A rocket costs more than is left: the top-up dialog opens and nothing is sent.
        tip = tipDialog(first);
        AppHarness.tap(row((RecyclerView) tip.findViewById(R.id.rv), 2).findViewById(R.id.ll));
        AppHarness.tap(tip.findViewById(R.id.tv_send));
        // The rocket in row 2 costs more than the 3 beans left, so the poll waits for the recharge
        // dialog instead of a gift.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(DialogRecharge.class) != null;
            }
        }, 5000));
        synchronized (server.state()) {
            // The gift count staying at 1 shows the rocket was not sent.
            assertEquals(1, server.state().gifts.size());
        }
    }

    /**
     * Taps the tip control on the given row view, waits up to 5000 ms for the tip dialog and
     * returns it; the radio test calls it once per tip.
     */
    private DialogDaShang tipDialog(View page) {
        AppHarness.tap(page.findViewById(R.id.ll_dashang));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(DialogDaShang.class) != null;
            }
        }, 5000));
        return AppHarness.showing(DialogDaShang.class);
    }

    /**
     * Compares the balance exactly, which holds for whole-bean values such as 1 and 3.
     */
    private Callable<Boolean> balance(final double beans) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    return server.state().user(me).douNum == beans;
                }
            }
        };
    }

    private static Callable<Boolean> storedBalance(final float beans) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The default of -1 means a missing dou_num entry never matches the non-negative
                // balances the tests expect.
                return SPStaticUtils.getFloat("dou_num", -1) == beans;
            }
        };
    }

    @Test
    public void radioDetailOfOneItemCountsAShare() {
        login();
        final State.Item item;
        synchronized (server.state()) {
            item = server.state().item(seeded("RadioDataType"));
        }
        final int before = item.shareNum;
        Activity a = single(RadioDetailActivity.class, item.id, "RadioDataType");
        AppHarness.tap(row((RecyclerView) a.findViewById(R.id.id_rv), 0).findViewById(R.id.ll_share));
        DialogShare sheet = AppHarness.showing(DialogShare.class);
        assertNotNull(sheet);
        AppHarness.tap(sheet.findViewById(R.id.id_layout_share_weixin));
        assertTrue(idleUntil(shares(item, before + 1), 5000));
    }

    @Test
    public void radioDetailReportsTheItemWithTheChosenReason() {
        login();
        int id = seeded("RadioDataType");
        Activity a = single(RadioDetailActivity.class, id, "RadioDataType");
        View page = row((RecyclerView) a.findViewById(R.id.id_rv), 0);
        AppHarness.tap(page.findViewById(R.id.ll_jubao));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(DialogJuBao.class) != null;
            }
        }, 5000));
        DialogJuBao dialog = AppHarness.showing(DialogJuBao.class);
        // Chooses the reason in row 1 and submits; the server should then hold a report whose
        // reason is 侵权.
        AppHarness.tap(row((RecyclerView) dialog.findViewById(R.id.rv), 1).findViewById(R.id.btn_group));
        AppHarness.tap(dialog.findViewById(R.id.tv_ju_bao));
        final String dataId = String.valueOf(id);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    for (Map<String, String> r : server.state().reports) {
                        // Reports are kept as string maps keyed by the request field names dataID
                        // and reportContext.
                        if (dataId.equals(r.get("dataID")) && "侵权".equals(r.get("reportContext"))) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }, 5000));
    }

    @Test
    public void squareShowsTheServersMomentsAndCountsALike() {
        login();
        // The square fragment is hosted in a bare AppCompatActivity; commitNow attaches it
        // synchronously so its view exists on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SquareFragment square = new SquareFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        ViewPager pager = square.getView().findViewById(R.id.viewpager);
        assertEquals("推荐, 关注, 最新", pager.getAdapter().getPageTitle(0) + ", " + pager.getAdapter().getPageTitle(1)
                + ", " + pager.getAdapter().getPageTitle(2));
        // Takes the first page's fragment from the pager adapter and waits up to 3000 ms for its
        // view to be created.
        final QuanziFragment feed = (QuanziFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed.getView() != null;
            }
        }, 3000));
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        int moments;
        synchronized (server.state()) {
            // Counts only top-level moments (pid 0); the others are comments and do not appear in
            // the feed.
            moments = 0;
            for (State.Moment m : server.state().moments) {
                moments += m.pid == 0 ? 1 : 0;
            }
        }
        // The header row leads the general feed.
        rows(list, moments + 1);
        AppHarness.loaded();
        // Index 1 is the first moment because the header takes index 0.
        QuanziBean.Datas first = ((QuanziAdAdapter) list.getAdapter()).getmData().get(1).getQuanZiData();
        View row = row(list, 1);
        assertTrue(AppHarness.texts(row).contains(first.getContent()));
        AppHarness.tap(row.findViewById(R.id.ll_zan));
        final TextView count = row.findViewById(R.id.tv_zan_num);
        // The count shown on the row must rise by one from the admire number the bean had when
        // read.
        final String expected = String.valueOf(first.getAdmireNum() + 1);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(count.getText().toString());
            }
        }, 5000));
        assertEquals(first.getAdmireNum(), likes("moment:", first.getId()));
    }

    @Test
    public void momentDetailStoresACommentFromItsCommentDialog() {
        login();
        int id;
        synchronized (server.state()) {
            // Uses the first moment in server state as the one to comment on.
            id = server.state().moments.get(0).id;
        }
        Intent intent = new Intent(from, QuanZiDetailActivity.class).putExtra("MomentId", id);
        Activity a = Robolectric.buildActivity(QuanZiDetailActivity.class, intent).setup().get();
        final TextView count = a.findViewById(R.id.tv_pinglun_num);
        // The comment count starts empty until the screen loads, so parseInt runs only after the
        // text is present.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.getText().length() > 0;
            }
        }, 5000));
        int before = Integer.parseInt(count.getText().toString());
        AppHarness.tap(a.findViewById(R.id.ll_pinglun));
        DialogQuanziPinglun dialog = AppHarness.showing(DialogQuanziPinglun.class);
        assertNotNull(dialog);
        text(dialog.getWindow().getDecorView(), R.id.comment_content_et, "说得对");
        AppHarness.tap(dialog.findViewById(R.id.id_tv_send));
        final String expected = String.valueOf(before + 1);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(count.getText().toString());
            }
        }, 5000));
        synchronized (server.state()) {
            State.Moment stored = server.state().moments.get(0);
            // The test expects the new comment at index 0 of the moments list, stored as a child
            // of the opened moment.
            assertEquals(id, stored.pid);
            assertEquals(me, stored.userid);
            assertEquals("说得对", stored.content);
        }
    }

    @Test
    public void momentCommentsKeepTheirOwnRepliesWhenMoreIsTappedAfterAnotherRowExpanded() {
        login();
        int id;
        synchronized (server.state()) {
            id = server.state().moments.get(0).id;
        }
        // Both comments are attached to the opened moment, and their four replies are interleaved
        // as in the book test.
        int first = addMoment(id, "第一条评论"), second = addMoment(id, "第二条评论");
        for (int i = 1; i <= 4; i++) {
            addMoment(first, "一楼回复" + i);
            addMoment(second, "二楼回复" + i);
        }
        Intent intent = new Intent(from, QuanZiDetailActivity.class).putExtra("MomentId", id);
        Activity a = Robolectric.buildActivity(QuanZiDetailActivity.class, intent).setup().get();
        AppHarness.loaded();
        AppHarness.tap(a.findViewById(R.id.ll_pinglun));
        DialogQuanziPinglun dialog = AppHarness.showing(DialogQuanziPinglun.class);
        assertNotNull(dialog);
        assertEquals(Arrays.asList("一楼回复1", "一楼回复2", "一楼回复3", "一楼回复4"),
                expandThenMore((RecyclerView) dialog.findViewById(R.id.comment_rv), 3));
    }

    /** A comment on the moment, or a reply to such a comment, newer than any before it; its id. */
    private int addMoment(int pid, String content) {
        synchronized (server.state()) {
            State.Moment mo = new State.Moment();
            mo.id = server.state().nextId();
            mo.pid = pid;
            mo.userid = me;
            mo.content = content;
            // Adding the id to the current time gives moments added within the same millisecond
            // different times, the larger id being the later one.
            mo.time = System.currentTimeMillis() + mo.id;
            server.state().moments.add(mo);
            return mo.id;
        }
    }

    @Test
    public void addMomentPostsTheTextWithThePickedPhotos() throws Exception {
        login();
        // The composer is built with no extras; the text and two pictures are supplied before
        // sending.
        Activity a = Robolectric.buildActivity(AddQuanziActivity.class).setup().get();
        AppHarness.loaded();
        text(a.getWindow().getDecorView(), R.id.edit, "今天的云很好看");
        pick(a, R.id.add_ll, picture("cloud.png"), picture("sky.png"));
        AppHarness.tap(a.findViewById(R.id.send));
        // Sending closes the screen, so waiting for finishing shows the post went through.
        assertTrue(idleUntil(finishing(a), 5000));
        synchronized (server.state()) {
            State.Moment stored = server.state().moments.get(0);
            assertEquals(me, stored.userid);
            assertEquals("今天的云很好看", stored.content);
            // Image URLs are stored as one string joined with ';', one per picked picture.
            String[] images = stored.images.split(";");
            assertEquals(2, images.length);
            // Dropping the server base and the following slash leaves the object key; for a URL of
            // the base followed by /a/b.png the key is a/b.png, and CosXmlService.objectFile must
            // resolve it to an existing file.
            assertTrue(CosXmlService.objectFile(images[0].substring(server.baseUrl().length() + 1)).isFile());
        }
    }
}
