/*
 * Drives the browsing screens under Robolectric against a local BackendServer, one per test, and
 * checks both what the screens show and what the server's state records afterwards. Most tests
 * start from AppHarness.firstRun, pick a home tab page with homeTab, tap a row with tapRow and
 * turn the intent that tap started into a live activity with open, so each screen is built from
 * the one before it. Expected values are read back from server.state() under its monitor through
 * helpers such as titles, likes, comments and item. Some tests seed extra rows with addItems
 * before the app starts, so that paging has more than one page to show.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.finishing;
import static com.myapp.happy.AppHarness.firstRun;
import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.rows;
import static com.myapp.happy.AppHarness.shows;
import static com.myapp.happy.jobs.MoneyJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.myapp.happy.AppHarness;
import com.myapp.happy.Main3Activity;
import com.myapp.happy.R;
import com.myapp.happy.activity.BizhiDetailActivity;
import com.myapp.happy.activity.GoldenSentenceDetailActivity;
import com.myapp.happy.activity.GoldenSentenceLabelActivity;
import com.myapp.happy.activity.GoldenSentenceMySetActivity;
import com.myapp.happy.activity.GoldenSentenceSetActivity;
import com.myapp.happy.activity.GoldenTypeListActivity;
import com.myapp.happy.activity.GroupActivity;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.activity.PhotoViewActivity;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.activity.TouXiangDetailActivity;
import com.myapp.happy.activity.TouXiangKongListActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.tiktok.TikTokActivity;
import com.myapp.happy.activity.tiktok.TikTokNewActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.fragment.bizhi.BizhiMoveDetailFragment;
import com.myapp.happy.fragment.bizhi.BizhiStaticDetailFragment;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.view.CameraDialog;
import com.myapp.happy.view.CommentDialog;
import com.myapp.happy.view.DialogDataPinglun;
import com.myapp.happy.view.DialogJuBao;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.JzVideoPlayer;
import com.myapp.happy.view.VipOrAdDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Browsing: the home tab and its content tabs, the detail screens they open, search and sentences. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * Created in setUp and stopped in tearDown, so seeds added by one test never reach another.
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

    /**
     * Chooses the home tab's page by its tab, as the user does, waits for it to show and load, and
     * answers its fragment.
     */
    private static Fragment homeTab(Main3Activity main, final int index) {
        TabLayout tabs = main.findViewById(R.id.home_tab_layout);
        // Selecting the tab is what moves the pager, as a user's tap would; setting the pager
        // directly would skip the tab's own handling.
        tabs.getTabAt(index).select();
        final ViewPager pager = main.findViewById(R.id.home_viewpager);
        // The fragment checked below is the one getItem answers for index. The wait needs both the
        // pager on that index and that fragment's view to exist.
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        if (!idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getCurrentItem() == index && page.getView() != null;
            }
        }, 5000)) {
            // On timeout the error names the index, rather than handing back a page with no view,
            // which would fail later with a less useful null.
            throw new AssertionError("the home tab " + index + " did not show its page");
        }
        AppHarness.loaded();
        assertEquals(index, pager.getCurrentItem());
        return page;
    }

    /** Row i of the list, laid out first as the screen would. */
    private static View row(RecyclerView list, int i) {
        // The first measure and layout, at a fixed 1080 by 4000, give the list bounds so it binds
        // rows. scrollToPosition only takes effect on the next layout, so the second pass is what
        // binds row i when it lies below the first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        // findViewHolderForAdapterPosition answers null for a row that is not bound, and the
        // message names the row.
        assertNotNull("row " + i, row);
        return row.itemView;
    }

    private static void tapRow(RecyclerView list, int i) {
        AppHarness.tap(row(list, i));
    }

    /** The next started activity of the given class (other intents, such as services, are passed over). */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // started answers the next intent that was started for type, skipping others, or null when
        // the tap led elsewhere.
        Intent next = AppHarness.started(from, type);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName());
        }
        // Replaying the intent through setup() gives the test the screen the app itself would have
        // built from it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A phone login through the login screen, as the screens that ask for one send the user there. */
    private void phoneLogin() {
        // Logs in with a fixed phone number through the harness; the bean tests call it after
        // firstRun so that me() finds a user.
        AppHarness.phoneLogin(server, "13700137000");
    }

    private State.User me() {
        synchronized (server.state()) {
            // The signed-in user's id is read from the app's preferences under "userId", parsed
            // and looked up on the server, with "0" as the default when nothing is stored.
            return server.state().user(Integer.parseInt((String) SPUtils.get(RuntimeEnvironment.getApplication(), "userId", "0")));
        }
    }

    private State.Item item(int id) {
        synchronized (server.state()) {
            return server.state().item(id);
        }
    }

    /** The page the wallpaper pager shows now. */
    private static Fragment page(BizhiDetailActivity detail) {
        ViewPager pager = detail.findViewById(R.id.vvp_back_play);
        // Asking the adapter to instantiate the current position answers the page it holds there,
        // which is the one on screen.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** Opens the tapped wallpaper of a grid tab in the detail pager and waits for its page. */
    private BizhiDetailActivity openWallpaper(Main3Activity main, int tab, String dataType, int row) {
        View root = homeTab(main, tab).getView();
        RecyclerView grid = root.findViewById(R.id.id_gv);
        // rows is given the server's count of items of dataType, and the assert then checks that
        // the adapter holds exactly that many.
        rows(grid, titles(dataType).size());
        assertEquals(titles(dataType).size(), grid.getAdapter().getItemCount());
        tapRow(grid, row);
        final BizhiDetailActivity detail = open(main, BizhiDetailActivity.class);
        final ViewPager pager = detail.findViewById(R.id.vvp_back_play);
        // The detail pager fills after it opens, so the wait runs until it holds one page per item
        // of that type.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter().getCount() == titles(dataType).size();
            }
        }, 5000));
        AppHarness.loaded();
        return detail;
    }

    /** Adds n more items of the type and category to the server, older than the seed's. */
    private void addItems(String dataType, int typeId, int n) {
        synchronized (server.state()) {
            for (int k = 0; k < n; k++) {
                State.Item i = new State.Item();
                // nextId keeps the added ids apart from the seed's, and the titles run 第1条 to 第n条.
                i.id = server.state().nextId();
                i.dataType = dataType;
                i.titile = "第" + (k + 1) + "条";
                i.img = server.baseUrl() + "/files/blue.png";
                i.typeIds.add(typeId);
                i.uploadUserId = 2;
                // The long literals keep the product from overflowing int: 100000 × 60000 is
                // 6,000,000,000. k=0 is set 100000 minutes back and k=9 is set 100009 minutes
                // back, so each added item is older than the one before.
                i.time = System.currentTimeMillis() - (100000L + k) * 60000L;
                server.state().items.add(i);
            }
        }
    }

    /**
     * Titles of every item of dataType, in the server's list order. Tests use its size as the
     * expected row count, and its entries as the expected row texts.
     */
    private List<String> titles(String dataType) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Item i : server.state().items) {
                if (i.dataType.equals(dataType)) {
                    out.add(i.titile);
                }
            }
        }
        return out;
    }

    private int likes(int itemId) {
        synchronized (server.state()) {
            return server.state().countLikes(itemId);
        }
    }

    /**
     * Contents of every comment whose dataId is itemId, replies included.
     */
    private List<String> comments(int itemId) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (State.Comment c : server.state().comments) {
                if (c.dataId == itemId) {
                    out.add(c.content);
                }
            }
        }
        return out;
    }

    @Test
    public void homeTuijianShowsTheServersPicksOfEachKind() {
        Main3Activity main = firstRun();
        TabLayout tabs = main.findViewById(R.id.home_tab_layout);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("金句", tabs.getTabAt(7).getText().toString());
        Fragment tuijian = homeTab(main, 0);
        final View root = tuijian.getView();
        RecyclerView images = root.findViewById(R.id.tuwen_gv);
        RecyclerView texts = root.findViewById(R.id.wenan_gv);
        RecyclerView heads = root.findViewById(R.id.touxiang_gv);
        // Only the picture list is waited on; the text and avatar lists are expected to hold the
        // server's counts by then.
        rows(images, titles("ImageDataType").size());
        assertEquals(titles("TextDataType").size(), texts.getAdapter().getItemCount());
        assertEquals(titles("HeadImageDataType").size(), heads.getAdapter().getItemCount());
        assertTrue("the avatar picks show their titles", idleUntil(shows(root, "清爽男生头像"), 3000));
        // The tap goes to hot_id inside the first avatar row, and the detail it opens must carry
        // that avatar's title.
        AppHarness.tap(row(heads, 0).findViewById(R.id.hot_id));
        JingXuanInforActivity detail = open(main, JingXuanInforActivity.class);
        assertEquals("清爽男生头像", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void jingXuanOpensAnItemWhereALikeAndACommentReachTheServer() {
        Main3Activity main = firstRun();
        View root = homeTab(main, 1).getView();
        RecyclerView grid = AppHarness.find(root, RecyclerView.class);
        rows(grid, titles("ImageDataType").size());
        tapRow(grid, 0);
        JingXuanInforActivity detail = open(main, JingXuanInforActivity.class);
        TextView title = detail.findViewById(R.id.title);
        assertEquals(titles("ImageDataType").get(0), title.getText().toString());
        // The like is counted against item id 101, and before is read from the server so that seed
        // likes do not matter.
        int id = 101;
        int before = likes(id);
        AppHarness.tap(detail.findViewById(R.id.zanLl));
        // The on-screen count must read one more than the server's count before the tap, for
        // example "4" after 3, and the server must agree.
        assertTrue(idleUntil(shows(detail.findViewById(R.id.admirenum), String.valueOf(before + 1)), 5000));
        assertEquals(before + 1, likes(id));

        AppHarness.tap(detail.findViewById(R.id.ping));
        CommentDialog dialog = AppHarness.showing(CommentDialog.class);
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.comment_content_et)).setText("真好看");
        AppHarness.tap(dialog.findViewById(R.id.id_tv_send));
        // The comment must first reach the server's list for item 101, and then show in the
        // dialog's own view.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(101).contains("真好看");
            }
        }, 5000));
        assertTrue(idleUntil(shows(dialog.getWindow().getDecorView(), "真好看"), 5000));
    }

    @Test
    public void aPictureDetailShowsNoCouplesAvatarLabel() {
        Main3Activity main = firstRun();
        View root = homeTab(main, 1).getView();
        RecyclerView grid = AppHarness.find(root, RecyclerView.class);
        rows(grid, titles("ImageDataType").size());
        tapRow(grid, 0);
        JingXuanInforActivity detail = open(main, JingXuanInforActivity.class);
        // A picture item leaves the couples avatar label hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.id_tv_qinglvtouxiang_res).getVisibility());
    }

    @Test
    public void tuWenOpensTheTappedPictureInTheDetailPager() {
        Main3Activity main = firstRun();
        // Tab 2 lists pictures; opening row 1 checks that the pager lands on the tapped item and
        // not on the first one.
        BizhiDetailActivity detail = openWallpaper(main, 2, "ImageDataType", 1);
        Fragment shown = page(detail);
        assertTrue(shown instanceof BizhiStaticDetailFragment);
        assertEquals(titles("ImageDataType").get(1),
                ((TextView) shown.getView().findViewById(R.id.id_sucai_title)).getText().toString());
    }

    @Test
    public void bizhiDetailLikesCommentsAndKeepsTheDownloadBehindVip() {
        Main3Activity main = firstRun();
        BizhiDetailActivity detail = openWallpaper(main, 4, "BGImageDataType", 0);
        final View view = page(detail).getView();
        // Item 301 is the wallpaper that row 0 of tab 4 shows.
        assertEquals("纯色壁纸", ((TextView) view.findViewById(R.id.id_sucai_title)).getText().toString());
        int before = likes(301);
        AppHarness.tap(view.findViewById(R.id.id_layout_like));
        assertTrue(idleUntil(shows(view.findViewById(R.id.id_tv_like_num), String.valueOf(before + 1)), 5000));
        assertEquals(before + 1, likes(301));

        AppHarness.tap(view.findViewById(R.id.id_layout_message));
        CommentDialog comments = AppHarness.showing(CommentDialog.class);
        assertNotNull(comments);
        ((EditText) comments.findViewById(R.id.comment_content_et)).setText("想要这张");
        AppHarness.tap(comments.findViewById(R.id.id_tv_send));
        // The message count goes to "1", and the exact list proves that the one stored comment is
        // the text sent.
        assertTrue(idleUntil(shows(view.findViewById(R.id.id_tv_message_num), "1"), 5000));
        assertEquals(Collections.singletonList("想要这张"), comments(301));
        comments.dismiss();

        // useNum is noted before the download. A download that went through is expected to change
        // it.
        int used = item(301).useNum;
        AppHarness.tap(view.findViewById(R.id.id_layout_download));
        CameraDialog gate = AppHarness.showing(CameraDialog.class);
        assertNotNull("a user who is not VIP is asked first", gate);
        // btn_vip sends the user to HuiyuanActivity. After a 500 idle, useNum is unchanged and no
        // service was started, so nothing was downloaded.
        AppHarness.tap(gate.findViewById(R.id.btn_vip));
        open(detail, HuiyuanActivity.class);
        AppHarness.idleFor(500);
        assertEquals(used, item(301).useNum);
        assertNull(shadowOf(detail).peekNextStartedService());
    }

    @Test
    public void moveBizhiShowsTheLiveWallpaperInAPlayer() {
        Main3Activity main = firstRun();
        BizhiDetailActivity detail = openWallpaper(main, 5, "BGLiveDataType", 0);
        Fragment shown = page(detail);
        assertTrue(shown instanceof BizhiMoveDetailFragment);
        View view = shown.getView();
        assertEquals("流动的光", ((TextView) view.findViewById(R.id.id_sucai_title)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.id_jz_video).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.id_img).getVisibility());
        // The player's current url must be the live wallpaper's mp4Path, with the still image
        // hidden.
        assertEquals(item(351).mp4Path, ((JzVideoPlayer) view.findViewById(R.id.id_jz_video)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void touXiangOpensACategoryAndAnAvatarWhoseBeanUnlockIsRefusedWithoutBeans() {
        Main3Activity main = firstRun();
        phoneLogin();
        View root = homeTab(main, 3).getView();
        RecyclerView categories = root.findViewById(R.id.id_rv);
        // The avatar tab lists two categories, and row 0 opens the avatars of the first one.
        rows(categories, 2);
        assertTrue(idleUntil(shows(root, "男生头像"), 3000));
        tapRow(categories, 0);
        TouXiangKongListActivity list = open(main, TouXiangKongListActivity.class);
        RecyclerView avatars = list.findViewById(R.id.id_rv);
        rows(avatars, 2);
        assertEquals(2, avatars.getAdapter().getItemCount());
        assertTrue(idleUntil(shows(list.getWindow().getDecorView(), "清爽男生头像"), 3000));
        tapRow(avatars, 1);
        TouXiangDetailActivity detail = open(list, TouXiangDetailActivity.class);
        final RecyclerView pages = detail.findViewById(R.id.id_rv);
        rows(pages, 2);
        View shown = row(pages, 1);
        assertEquals("阳光少年", ((TextView) shown.findViewById(R.id.tv_des)).getText().toString());

        // The bean balance is read before the unlock and compared with a delta of 0, so any
        // deduction fails the test.
        double beans = me().douNum;
        unlockWithBeans(shown);
        AppHarness.loaded();
        // Item 202 is the avatar shown at row 1. Its useNum staying 0, with no service started,
        // shows that the refused unlock neither counted nor downloaded anything.
        assertEquals("the server refuses a bean unlock without beans", 0, item(202).useNum);
        assertEquals(beans, me().douNum, 0);
        assertNull(shadowOf(detail).peekNextStartedService());
    }

    /** Taps the shown avatar's download, then the bean unlock of the dialog it opens. */
    private static void unlockWithBeans(View shown) {
        // rl_down opens VipOrAdDialog, and ll_yue_dou is its bean-unlock choice.
        AppHarness.tap(shown.findViewById(R.id.rl_down));
        VipOrAdDialog gate = AppHarness.showing(VipOrAdDialog.class);
        assertNotNull(gate);
        AppHarness.tap(gate.findViewById(R.id.ll_yue_dou));
    }

    @Test
    public void anAvatarOpenedByItsIdAsksTheServerForABeanUnlock() {
        Main3Activity main = firstRun();
        phoneLogin();
        // Opening by id 202 with position 0 skips the lists, so the pager holds just that avatar
        // at row 0.
        TouXiangDetailActivity.startActivity(main, 202, "HeadImageDataType", 0);
        TouXiangDetailActivity detail = open(main, TouXiangDetailActivity.class);
        RecyclerView pages = detail.findViewById(R.id.id_rv);
        rows(pages, 1);
        View shown = row(pages, 0);
        assertEquals("阳光少年", ((TextView) shown.findViewById(R.id.tv_des)).getText().toString());

        double beans = me().douNum;
        unlockWithBeans(shown);
        // The refusal must reach the user as the 悦豆不足 toast while the detail stays open.
        toast("悦豆不足");
        assertFalse(detail.isFinishing());
        assertEquals(0, item(202).useNum);
        assertEquals(beans, me().douNum, 0);
    }

    @Test
    public void shipinListsTheServersVideos() {
        Main3Activity main = firstRun();
        final View root = homeTab(main, 6).getView();
        RecyclerView list = root.findViewById(R.id.id_rv);
        rows(list, titles("VideoDataType").size());
        // Laying out row 0 binds the first video, so its title can show.
        row(list, 0);
        assertTrue(idleUntil(shows(root, "猫咪跳跃失败"), 3000));
    }

    /** Opens the first sentence of the home tab's 金句 page in its detail screen. */
    private GoldenSentenceDetailActivity openSentence(Main3Activity main) {
        View root = homeTab(main, 7).getView();
        RecyclerView cards = root.findViewById(R.id.recyclerView);
        // The 金句 cards are checked against the server's EverydayTextDataType count, and the first
        // card must show the seed sentence before it is tapped.
        rows(cards, titles("EverydayTextDataType").size());
        assertTrue(idleUntil(shows(root, "喜欢是乍见之欢，爱是久处不厌。"), 3000));
        tapRow(cards, 0);
        GoldenSentenceDetailActivity detail = open(main, GoldenSentenceDetailActivity.class);
        assertTrue(idleUntil(shows(detail.findViewById(R.id.tv_content), "喜欢是乍见之欢，爱是久处不厌。"), 3000));
        return detail;
    }

    @Test
    public void goldenSentenceDetailStoresACommentAndAReport() {
        Main3Activity main = firstRun();
        GoldenSentenceDetailActivity detail = openSentence(main);
        final RecyclerView list = detail.findViewById(R.id.id_rv);
        rows(list, 1);
        // Row 0 already holds a seed comment containing 收藏了, so the new one is expected at row 1.
        assertTrue(idleUntil(shows(row(list, 0), "收藏了"), 3000));

        ((EditText) detail.findViewById(R.id.comment_content_et)).setText("说得真好");
        AppHarness.tap(detail.findViewById(R.id.id_tv_send));
        rows(list, 2);
        // The comment is sent from the screen's own input field, and must be on the server for
        // item 601 as soon as the second row is there.
        assertTrue(comments(601).contains("说得真好"));
        assertTrue(idleUntil(shows(row(list, 1), "说得真好"), 3000));

        AppHarness.tap(detail.findViewById(R.id.ll_jubao));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(DialogJuBao.class) != null;
            }
        }, 5000));
        DialogJuBao report = AppHarness.showing(DialogJuBao.class);
        RecyclerView reasons = report.findViewById(R.id.rv);
        // The first reason's button is chosen; the server must then hold a report for dataID "601"
        // whose reportContext is 色情低俗.
        AppHarness.tap(row(reasons, 0).findViewById(R.id.btn_group));
        AppHarness.tap(report.findViewById(R.id.tv_ju_bao));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    for (Map<String, String> r : server.state().reports) {
                        if ("601".equals(r.get("dataID")) && "色情低俗".equals(r.get("reportContext"))) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }, 5000));
    }

    @Test
    public void sentenceCommentsKeepTheirOwnRepliesWhenMoreIsTappedAfterAnotherRowExpanded() {
        // Two top-level comments on 601 take parent 0, and six replies are added to each in turn,
        // so the replies of the two rows interleave on the server.
        int first = PublishJobs.addComment(server.state(), 601, 0, "第一条评论");
        int second = PublishJobs.addComment(server.state(), 601, 0, "第二条评论");
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            expected.add("一楼回复" + i);
            PublishJobs.addComment(server.state(), 601, first, "一楼回复" + i);
            PublishJobs.addComment(server.state(), 601, second, "二楼回复" + i);
        }
        GoldenSentenceDetailActivity detail = openSentence(firstRun());
        // expandThenMore is given the list and 5, and must answer only the first comment's six
        // replies, in order.
        assertEquals(expected, PublishJobs.expandThenMore((RecyclerView) detail.findViewById(R.id.id_rv), 5));
    }

    @Test
    public void aSentencesTagListsTheSentencesOfThatCategory() {
        Main3Activity main = firstRun();
        GoldenSentenceDetailActivity detail = openSentence(main);
        RecyclerView tags = detail.findViewById(R.id.rv_label);
        rows(tags, 1);
        // The sentence's first tag opens the label screen of its category, whose hot page must
        // hold only the two sentences of 爱情.
        AppHarness.tap(row(tags, 0).findViewById(R.id.btn_group));
        GoldenSentenceLabelActivity label = open(detail, GoldenSentenceLabelActivity.class);
        assertEquals("关于爱情的句子", ((TextView) label.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = label.findViewById(R.id.viewpager);
        View hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView sentences = hot.findViewById(R.id.id_rv);
        rows(sentences, 2);
        assertEquals("the two sentences of 爱情, not every category's", 2, sentences.getAdapter().getItemCount());
    }

    @Test
    public void aSentenceWithoutCategoriesShowsItsDetailWithoutTags() {
        synchronized (server.state()) {
            // The categories are cleared before the app starts, so the detail loads a sentence
            // without tags; an unset adapter and an empty one both pass.
            server.state().item(601).typeIds.clear();
        }
        Main3Activity main = firstRun();
        GoldenSentenceDetailActivity detail = openSentence(main);
        RecyclerView tags = detail.findViewById(R.id.rv_label);
        assertTrue(tags.getAdapter() == null || tags.getAdapter().getItemCount() == 0);
    }

    @Test
    public void photoViewShowsTheSentencesPicture() {
        Main3Activity main = firstRun();
        GoldenSentenceDetailActivity detail = openSentence(main);
        AppHarness.tap(detail.findViewById(R.id.iv));
        PhotoViewActivity photos = open(detail, PhotoViewActivity.class);
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.num_vp)).getText().toString());
        ViewPager pager = photos.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        AppHarness.tap(photos.findViewById(R.id.tv_save));
        // tv_save starts a service, and its imgUrlString extra must be the sentence's picture on
        // the server.
        Intent save = shadowOf(photos).getNextStartedService();
        assertNotNull(save);
        assertEquals(item(601).img, save.getStringExtra("imgUrlString"));
    }

    @Test
    public void goldenSentenceSetListsThePicturesMadeForTheSentence() {
        Main3Activity main = firstRun();
        GoldenSentenceDetailActivity detail = openSentence(main);
        AppHarness.tap(detail.findViewById(R.id.ll_photo));
        GoldenSentenceSetActivity set = open(detail, GoldenSentenceSetActivity.class);
        TabLayout tabs = set.findViewById(R.id.mTabLayout);
        assertEquals("热门配图", tabs.getTabAt(0).getText().toString());
        ViewPager pager = set.findViewById(R.id.viewpager);
        View hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView cards = hot.findViewById(R.id.recyclerView);
        rows(cards, 2);
        // The hot tab holds the sentence and the one picture made about it, and row 1 is the made
        // one.
        assertEquals("the sentence and the one made about it", 2, cards.getAdapter().getItemCount());
        assertTrue(idleUntil(shows(row(cards, 1), "你是我平淡岁月里的星辰。"), 3000));
    }

    @Test
    public void goldenSentenceMySetSharesTheCardAndTheServerCountsIt() {
        // Storage permissions are granted before launch, so the share screen can run without
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Main3Activity main = firstRun();
        GoldenSentenceDetailActivity detail = openSentence(main);
        AppHarness.tap(detail.findViewById(R.id.ll_share));
        GoldenSentenceMySetActivity share = open(detail, GoldenSentenceMySetActivity.class);
        assertEquals("喜欢是乍见之欢，爱是久处不厌。", ((TextView) share.findViewById(R.id.tv_content)).getText().toString());
        // Opened from the detail for sharing, the screen hides the publish row.
        assertEquals(View.GONE, share.findViewById(R.id.ll_publish).getVisibility());
        AppHarness.loaded();
        AppHarness.tap(share.findViewById(R.id.tv_share));
        DialogShare sheet = AppHarness.showing(DialogShare.class);
        assertNotNull(sheet);
        int shares = item(601).shareNum;
        AppHarness.tap(sheet.findViewById(R.id.id_layout_share_weixin));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait passes once the server's shareNum for 601 is exactly one more than
                // before the tap on the weixin choice.
                return item(601).shareNum == shares + 1;
            }
        }, 5000));
    }

    @Test
    public void goldenSentenceMySetPublishesThePickedPictureForTheSentence() throws Exception {
        firstRun();
        // The picture the album hands back, then the screen as GoldenSentenceFragmentSet opens it.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The path is relative to the working directory, and the copy stands in for the picture an
        // album returns.
        Files.copy(new File("stubs/server/files/red.png").toPath(), picked.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        SucaiBean sentence = new SucaiBean();
        sentence.setId(601);
        sentence.setTitile("喜欢是乍见之欢，爱是久处不厌。");
        sentence.setAboutData(601);
        sentence.setMp3Path(picked.getPath());
        // The sticky post must come before the activity is built, so that the screen finds the
        // sentence when it starts; mp3Path carries the picked file's path, and aboutData ties the
        // picture to 601.
        EventBus.getDefault().postSticky(
                new MessageEvent(EventType.GOLDEN_SENTENCE, sentence));
        final GoldenSentenceMySetActivity publish = Robolectric.buildActivity(GoldenSentenceMySetActivity.class).setup().get();
        assertEquals(View.VISIBLE, publish.findViewById(R.id.ll_publish).getVisibility());
        AppHarness.loaded();
        AppHarness.tap(publish.findViewById(R.id.tv_publish));
        assertTrue(idleUntil(finishing(publish), 8000));
        State.Item made;
        synchronized (server.state()) {
            // The new item is expected at the head of the server's list, with the picture stored
            // under the server's /cache/ path.
            made = server.state().items.get(0);
        }
        assertEquals("EverydayTextDataType", made.dataType);
        assertEquals("喜欢是乍见之欢，爱是久处不厌。", made.titile);
        assertEquals(601, made.aboutData);
        assertTrue(made.img, made.img.startsWith(server.baseUrl() + "/cache/"));
    }

    @Test
    public void goldenTypeListOpensTheSentencesOfACategory() {
        firstRun();
        GoldenTypeListActivity types = Robolectric.buildActivity(GoldenTypeListActivity.class).setup().get();
        RecyclerView list = types.findViewById(R.id.id_rv);
        rows(list, 2);
        assertTrue(idleUntil(shows(row(list, 0), "爱情"), 3000));
        tapRow(list, 0);
        GoldenSentenceLabelActivity label = open(types, GoldenSentenceLabelActivity.class);
        assertEquals("关于爱情的句子", ((TextView) label.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = label.findViewById(R.id.viewpager);
        View hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView sentences = hot.findViewById(R.id.id_rv);
        rows(sentences, 2);
        assertEquals(2, sentences.getAdapter().getItemCount());
        // Row 1 of the category is the second sentence, and its detail must show that text.
        tapRow(sentences, 1);
        GoldenSentenceDetailActivity detail = open(label, GoldenSentenceDetailActivity.class);
        assertTrue(idleUntil(shows(detail.findViewById(R.id.tv_content), "你是我平淡岁月里的星辰。"), 3000));
    }

    @Test
    public void searchFromTheWallpaperTabOpensTheFeedOfTheTypedKey() {
        Main3Activity main = firstRun();
        View root = homeTab(main, 4).getView();
        AppHarness.tap(root.findViewById(R.id.tuwen_search_iv));
        SearchActivity search = open(main, SearchActivity.class);
        final GridView hot = search.findViewById(R.id.hot_gv);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The hot keys arrive from the server, and the search waits until all four are in
                // the grid.
                return hot.getAdapter() != null && hot.getAdapter().getCount() == 4;
            }
        }, 5000));
        ((EditText) search.findViewById(R.id.search_et)).setText("日落");
        AppHarness.tap(search.findViewById(R.id.search_tv));
        // The typed key is stored as the history before the feed opens, and the feed must show the
        // single matching item.
        assertEquals("日落", SPUtils.get(search, "search_history_key", ""));
        TikTokActivity feed = open(search, TikTokActivity.class);
        assertEquals("日落", ((TextView) feed.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView pages = feed.findViewById(R.id.id_rv);
        rows(pages, 1);
        assertEquals(1, pages.getAdapter().getItemCount());
        assertTrue(idleUntil(shows(row(pages, 0), "海边日落"), 3000));
    }

    @Test
    public void searchingAStoredKeyAgainKeepsAFullHistory() {
        Main3Activity main = firstRun();
        StringBuilder history = new StringBuilder("日落");
        // The stored history is ten keys joined by @@, 日落@@关键词1@@…@@关键词9, with 日落 first.
        for (int k = 1; k < 10; k++) {
            history.append("@@关键词").append(k);
        }
        SPUtils.put(main, "search_history_key", history.toString());
        View root = homeTab(main, 4).getView();
        AppHarness.tap(root.findViewById(R.id.tuwen_search_iv));
        SearchActivity search = open(main, SearchActivity.class);
        for (int k = 0; k < 10; k++) {
            ((EditText) search.findViewById(R.id.search_et)).setText("日落");
            AppHarness.tap(search.findViewById(R.id.search_tv));
            assertNotNull(AppHarness.started(search, TikTokActivity.class));
        }
        // Searching 日落 ten more times must start the feed each time and leave the history
        // unchanged: no duplicate of 日落, and no key dropped.
        assertEquals(history.toString(), SPUtils.get(search, "search_history_key", ""));
    }

    @Test
    public void groupPicksTheCategoryOfTheFeedWhereACommentIsStored() {
        firstRun();
        TikTokActivity feed = Robolectric.buildActivity(TikTokActivity.class).setup().get();
        rows((RecyclerView) feed.findViewById(R.id.id_rv), titles("ImageDataType").size());
        AppHarness.tap(feed.findViewById(R.id.ll_more));
        GroupActivity group = open(feed, GroupActivity.class);
        RecyclerView grid = group.findViewById(R.id.id_rv);
        rows(grid, 4);
        // Row 0 of the category grid is 全部, and row 2 is 可爱; tapping it opens a feed holding just
        // that category's one item.
        assertEquals("全部", ((TextView) row(grid, 0).findViewById(R.id.btn_group)).getText().toString());
        assertEquals("可爱", ((TextView) row(grid, 2).findViewById(R.id.btn_group)).getText().toString());
        AppHarness.tap(row(grid, 2).findViewById(R.id.btn_group));
        TikTokActivity cute = open(group, TikTokActivity.class);
        assertEquals("可爱", ((TextView) cute.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView pages = cute.findViewById(R.id.id_rv);
        rows(pages, 1);
        assertEquals(1, pages.getAdapter().getItemCount());
        View shown = row(pages, 0);
        assertTrue(idleUntil(shows(shown, "小猫晒太阳"), 3000));

        AppHarness.tap(shown.findViewById(R.id.iv_ping_lun));
        DialogDataPinglun dialog = AppHarness.showing(DialogDataPinglun.class);
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.comment_content_et)).setText("好可爱");
        AppHarness.tap(dialog.findViewById(R.id.id_tv_send));
        // The comment sent from the feed's dialog must be stored against item 103, and then show
        // in the dialog.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(103).contains("好可爱");
            }
        }, 5000));
        assertTrue(idleUntil(shows(dialog.getWindow().getDecorView(), "好可爱"), 5000));
    }

    @Test
    public void tikTokNewShowsTheBackgroundsAndTheEmoticonsInTheirTabs() {
        firstRun();
        TikTokNewActivity both = Robolectric.buildActivity(TikTokNewActivity.class).setup().get();
        TabLayout tabs = both.findViewById(R.id.mTabLayout);
        assertEquals("表情包", tabs.getTabAt(1).getText().toString());
        ViewPager pager = both.findViewById(R.id.viewpage);
        View backgrounds = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        rows((RecyclerView) backgrounds.findViewById(R.id.recyclerview), titles("ImageDataType").size());
        // The second tab must be selected before its fragment has a view whose list can be read.
        tabs.getTabAt(1).select();
        View emoticons = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView list = emoticons.findViewById(R.id.recyclerview);
        rows(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(idleUntil(shows(row(list, 0), "表情包：收到"), 3000));
    }

    @Test
    public void aWallpaperOnALaterPageOpensAtItselfInTheDetailPager() {
        // Ten extra wallpapers are added behind the seed's before launch, and the grid's first
        // page shows 10 rows.
        addItems("BGImageDataType", 31, 10);
        Main3Activity main = firstRun();
        View root = homeTab(main, 4).getView();
        RecyclerView grid = root.findViewById(R.id.id_gv);
        rows(grid, 10);
        AppHarness.pull((SmartRefreshLayout) root.findViewById(R.id.tuwen_smart_layout), true);
        // After loading more, the grid holds 13 rows: 3 from the seed, then 第1条 to 第10条, oldest
        // last. Row 10 is the first row of the second page.
        rows(grid, 13);
        tapRow(grid, 10);
        BizhiDetailActivity detail = open(main, BizhiDetailActivity.class);
        final ViewPager pager = detail.findViewById(R.id.vvp_back_play);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail pager holds only the tapped page's 3 wallpapers. The tapped one must
                // be its page 0, and its title is 第8条, since rows 3 to 10 hold 第1条 to 第8条.
                return pager.getAdapter().getCount() == 3;
            }
        }, 5000));
        AppHarness.loaded();
        assertEquals("the pager holds page 2, and the tapped wallpaper is its first", 0, pager.getCurrentItem());
        assertEquals("第8条", ((TextView) page(detail).getView().findViewById(R.id.id_sucai_title)).getText().toString());
    }

    @Test
    public void refreshingALabelPageAfterPagingShowsTheFirstPageAgain() {
        // Nine sentences are added to category 61, giving 11 in all. The hot page shows 10,
        // loading more shows 11, and a refresh must come back to 10.
        addItems("EverydayTextDataType", 61, 9);
        firstRun();
        GoldenSentenceLabelActivity label = Robolectric.buildActivity(GoldenSentenceLabelActivity.class,
                new Intent().putExtra("key", "爱情").putExtra("typeId", "61")).setup().get();
        ViewPager pager = label.findViewById(R.id.viewpager);
        View hot = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView sentences = hot.findViewById(R.id.id_rv);
        rows(sentences, 10);
        SmartRefreshLayout layout = hot.findViewById(R.id.tuwen_smart_layout);
        AppHarness.pull(layout, true);
        rows(sentences, 11);
        AppHarness.pull(layout, false);
        assertEquals("a refresh starts again from the first page", 10, sentences.getAdapter().getItemCount());
    }

    @Test
    public void loadingMoreAvatarsInTheDetailAddsEachOnce() {
        // Ten avatars are added to category 21. Both the list and the detail show 10 at first, and
        // loading more in the detail shows 12.
        addItems("HeadImageDataType", 21, 10);
        Main3Activity main = firstRun();
        View root = homeTab(main, 3).getView();
        RecyclerView categories = root.findViewById(R.id.id_rv);
        rows(categories, 2);
        tapRow(categories, 0);
        TouXiangKongListActivity list = open(main, TouXiangKongListActivity.class);
        RecyclerView avatars = list.findViewById(R.id.id_rv);
        rows(avatars, 10);
        tapRow(avatars, 0);
        TouXiangDetailActivity detail = open(list, TouXiangDetailActivity.class);
        RecyclerView pages = detail.findViewById(R.id.id_rv);
        rows(pages, 10);
        // Binding row 9, the last row of the first page, brings the pager to its end before the
        // load-more pull.
        row(pages, 9);
        AppHarness.pull((SmartRefreshLayout) detail.findViewById(R.id.tuwen_smart_layout), true);
        rows(pages, 12);
        AppHarness.idleFor(500);
        assertEquals(12, pages.getAdapter().getItemCount());
        // The detail's paging must not add rows to the list it was opened from.
        assertEquals("the list behind keeps its own rows", 10, avatars.getAdapter().getItemCount());
    }

    @Test
    public void aSentenceThatIsGoneClosesItsDetail() {
        firstRun();
        // Id 9999 is not on the server, so the detail is expected to close itself once its load
        // comes back empty.
        GoldenSentenceDetailActivity detail = Robolectric.buildActivity(GoldenSentenceDetailActivity.class,
                new Intent().putExtra("dataId", 9999).putExtra("dataType", "EverydayTextDataType").putExtra("commId", "0"))
                .setup().get();
        assertTrue(idleUntil(finishing(detail), 5000));
    }
}
