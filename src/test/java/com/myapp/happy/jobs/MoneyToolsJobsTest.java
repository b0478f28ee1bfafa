/*
 * Robolectric tests that drive the shop and paid-tool screens against an in-process backend
 * server, which is started fresh for every test and has a user logged in. Tests either seed orders
 * and bills straight into the server state and then open a list screen, or post a sticky
 * CommonMessageEvent carrying a goods item parsed from the server's JSON before opening a detail
 * or buy screen. Steps that need a photo go through pickAndCrop, which answers the album picker
 * and the cropper on the device's behalf. Every read or write of server state is done inside
 * synchronized on server.state(), since the server's own thread changes the same objects.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.open;
import static com.myapp.happy.AppHarness.startedFor;
import static com.myapp.happy.jobs.MoneyJobsTest.dialog;
import static com.myapp.happy.jobs.MoneyJobsTest.earn;
import static com.myapp.happy.jobs.MoneyJobsTest.order;
import static com.myapp.happy.jobs.MoneyJobsTest.row;
import static com.myapp.happy.jobs.MoneyJobsTest.shows;
import static com.myapp.happy.jobs.MoneyJobsTest.text;
import static com.myapp.happy.jobs.MoneyJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.myapp.happy.AppHarness;
import com.myapp.happy.R;
import com.myapp.happy.activity.CartoonFaceActivity;
import com.myapp.happy.activity.CartoonFaceDetailActivity;
import com.myapp.happy.activity.DingZhiTouXBillListActivity;
import com.myapp.happy.activity.DingZhiTouXBuyActivity;
import com.myapp.happy.activity.DingZhiTouXDetailActivity;
import com.myapp.happy.activity.DingZhiTouXListActivity;
import com.myapp.happy.activity.QuWeiHeChengActivity;
import com.myapp.happy.activity.QuWeiHeChengDetailActivity;
import com.myapp.happy.activity.WechatHongBaoBillListActivity;
import com.myapp.happy.activity.WechatHongBaoDetailActivity;
import com.myapp.happy.activity.WechatHongBaoListActivity;
import com.myapp.happy.bean.DingZhiTouXBean;
import com.myapp.happy.bean.HongBaoBean;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.view.DialogPaySelect;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.VipOrAdDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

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
import java.util.concurrent.Callable;

/** Money, the shops and paid tools: red-envelope covers, custom avatars, cartoon faces, composed faces. */
@RunWith(RobolectricTestRunner.class)
public class MoneyToolsJobsTest {
    /**
     * Backend for the current test; its state() object is also the lock held around every access
     * to orders, bills, unlocks and users.
     */
    private BackendServer server;
    /**
     * Id of the user that MoneyJobsTest.login signed in; it stamps seeded orders and bills and
     * selects the user record.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        AppHarness.phone();
        server = AppHarness.startServer();
        me = MoneyJobsTest.login(server);
    }

    @After
    public void tearDown() {
        AppHarness.stop(server);
    }

    /**
     * Looks the record up again on each call, so assertions see the balance after the server
     * changed it; callers here call it inside the state lock.
     */
    private State.User user() {
        return server.state().user(me);
    }

    /**
     * The device's part of picking a photo: the album picker answers with one picture, then the
     * cropper writes its square crop and answers the screen that asked for it.
     */
    private void pickAndCrop(Activity a) throws Exception {
        // The screen must already have launched the album picker, so callers first tap the control
        // that opens it.
        startedFor(a, AlbumActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        // REPLACE_EXISTING lets a test pick twice (the composed-face test picks a main and a
        // second photo) without the second copy failing because camera.png already exists.
        Files.copy(new File(server.state().dir, "files/blue.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // The pick is delivered through the album's static result callback, which is how the
        // screen receives its chosen files here.
        AlbumActivity.sResult.onAction(result);
        // After the pick the screen launches the UCrop cropper; its intent names the output Uri
        // where the screen expects the crop.
        Intent crop = startedFor(a, UCropActivity.class);
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The uncropped photo is written at that output path so that a file exists when the screen
        // reads its result.
        Files.copy(photo.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Answers the crop request with RESULT_OK and the same output Uri, then drains the main
        // looper so the screen handles the result before the caller continues.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grants both storage permissions on the shadow application; the tests that pick photos call
     * it first.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A shop item as the list screens read it from the server and hand it on. */
    private <T> T goods(JsonArray list, int index, Class<T> type) {
        synchronized (server.state()) {
            return new Gson().fromJson(list.get(index), type);
        }
    }

    /** The cell of the category strip that shows the name. */
    private static View type(RecyclerView strip, String name) {
        // Measuring and laying the strip out 3000 pixels wide makes the RecyclerView bind its
        // cells so they can be searched as children.
        strip.measure(0, 0);
        strip.layout(0, 0, 3000, 200);
        // Walks the children from last to first, so if two cells contain the name the later one is
        // returned.
        for (int i = strip.getChildCount() - 1; i >= 0; i--) {
            if (AppHarness.texts(strip.getChildAt(i)).contains(name)) {
                return strip.getChildAt(i);
            }
        }
        // Failing with AssertionError makes a missing category show up as a test failure rather
        // than a null tap.
        throw new AssertionError("no type " + name);
    }

    @Test
    public void hongBaoListFiltersByCategoryAndOpensTheItem() {
        WechatHongBaoListActivity a = open(WechatHongBaoListActivity.class);
        RecyclerView list = a.findViewById(R.id.id_rv);
        shows(a, "情侣红包封面");
        // The first text in the row is its title, so the hot cover coming first is checked by
        // position.
        assertEquals("hot first", "情侣红包封面", AppHarness.texts(row(list, "情侣红包封面")).get(0));
        // Tapping the 节日 category reloads the list; the love-themed cover must drop out and the
        // new-year one appear.
        AppHarness.tap(type((RecyclerView) a.findViewById(R.id.tuwen_type_rv), "节日"));
        AppHarness.loaded();
        shows(a, "新年红包封面");
        assertFalse(AppHarness.texts(list).contains("情侣红包封面"));
        AppHarness.tap(row(list, "新年红包封面"));
        startedFor(a, WechatHongBaoDetailActivity.class);
        // The list passes the chosen item to the detail screen as a sticky event, read back here
        // to check the title.
        CommonMessageEvent sent = EventBus.getDefault().getStickyEvent(CommonMessageEvent.class);
        assertEquals("新年红包封面", ((HongBaoBean) sent.getMessage()).getTitle());
    }

    @Test
    public void hongBaoOrderIsCreatedAndFindsNoWeChat() {
        HongBaoBean bean = goods(server.state().hongbaoGoods, 1, HongBaoBean.class);
        EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.WECHAT_HONG_BAO, bean));
        WechatHongBaoDetailActivity a = open(WechatHongBaoDetailActivity.class);
        shows(a, "情侣红包封面");
        shows(a, "立即购买  ￥2.9");
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        // Picking WeChat in the pay-method dialog makes the server create the order, read back by
        // order(server).
        AppHarness.tap(dialog(DialogPaySelect.class).findViewById(R.id.id_layout_wxpay));
        State.Order order = order(server);
        assertEquals("hongbao", order.goodsType);
        assertEquals("wx", order.payType);
        assertEquals(2.9, order.amount, 0.001);
        // Polls for up to 5000 ms until the screen has saved the order number under
        // wechat_pay_orderno in its preferences.
        assertTrue("the screen keeps the order number", AppHarness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order.orderNo.equals(SPUtils.get(a, "wechat_pay_orderno", ""));
            }
        }, 5000));
        assertEquals(order.orderNo, SPUtils.get(a, "wechat_pay_orderno", ""));
        // The payment is never completed in this run, so the order must still be unpaid and no
        // success dialog may show.
        synchronized (server.state()) {
            assertFalse(order.paid);
        }
        assertEquals("no success without payment", null, AppHarness.showing(DialogSureCancel.class));
    }

    @Test
    public void hongBaoBillListsTheOrdersWithTheirNumbers() {
        // An order seeded directly into server state with Alipay as pay type; amount is left at
        // its default because only the number and serial label are checked.
        State.Order o = new State.Order();
        o.orderNo = "P100";
        o.userId = me;
        o.payType = "zfb";
        o.goodsType = "hongbao";
        o.vipId = "1";
        o.time = System.currentTimeMillis();
        synchronized (server.state()) {
            server.state().orders.add(o);
        }
        WechatHongBaoBillListActivity a = open(WechatHongBaoBillListActivity.class);
        shows(a, "订单号:P100");
        shows(a, "赠送序列号:");
    }

    @Test
    public void dingZhiListFiltersByCategoryAndOpensTheItem() {
        DingZhiTouXListActivity a = open(DingZhiTouXListActivity.class);
        RecyclerView list = a.findViewById(R.id.id_rv);
        shows(a, "手绘情侣头像");
        shows(a, "Q版卡通头像");
        // The 最新 category keeps only the Q-version avatar; the hand-drawn one must leave the list.
        AppHarness.tap(type((RecyclerView) a.findViewById(R.id.tuwen_type_rv), "最新"));
        AppHarness.loaded();
        shows(a, "Q版卡通头像");
        assertFalse(AppHarness.texts(list).contains("手绘情侣头像"));
        AppHarness.tap(row(list, "Q版卡通头像"));
        startedFor(a, DingZhiTouXDetailActivity.class);
    }

    @Test
    public void dingZhiDetailShowsTheItemAndOpensTheBuyScreen() {
        // The first avatar item, posted as a sticky event so the detail screen opened next has an
        // item to show.
        DingZhiTouXBean bean = goods(server.state().touxiangGoods, 0, DingZhiTouXBean.class);
        EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.DING_ZHI_TOU_X, bean));
        DingZhiTouXDetailActivity a = open(DingZhiTouXDetailActivity.class);
        shows(a, "手绘情侣头像");
        shows(a, "120人已拥有");
        shows(a, "Q版卡通头像");
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        startedFor(a, DingZhiTouXBuyActivity.class);
    }

    @Test
    public void dingZhiBuyPricesTheChoiceAndTheOrderStaysUnpaid() throws Exception {
        grantStorage();
        DingZhiTouXBean bean = goods(server.state().touxiangGoods, 0, DingZhiTouXBean.class);
        EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.DING_ZHI_TOU_X, bean));
        DingZhiTouXBuyActivity a = open(DingZhiTouXBuyActivity.class);
        // Base price is ￥19.9; tapping tv_total and then rl_add raises it to ￥26.9, a difference
        // of 7.0.
        assertEquals("￥19.9", text(a, R.id.tv_price));
        AppHarness.tap(a.findViewById(R.id.tv_total));
        AppHarness.tap(a.findViewById(R.id.rl_add));
        assertEquals("￥26.9", text(a, R.id.tv_price));
        // Buying without a photo is refused with the 请选择图片 toast, before any order exists.
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        toast("请选择图片");

        AppHarness.tap(a.findViewById(R.id.rl_photo));
        pickAndCrop(a);
        ((EditText) a.findViewById(R.id.et_wechat)).setText("wx_me");
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        AppHarness.tap(dialog(DialogPaySelect.class).findViewById(R.id.id_layout_alipay));
        State.Order order = order(server);
        assertEquals("touxiang", order.goodsType);
        assertEquals(26.9, order.amount, 0.001);
        // The order data joins fields with ';', including the entered WeChat id wx_me and ending
        // with the cropped picture as a base64 JPEG data URI.
        assertTrue(order.data.startsWith("0;android_price2quan;wx_me;data:image/jpg;base64,"));
        // Alipay reports failure here, so the order stays unpaid and no bill is written.
        toast("支付失败,请重试");
        synchronized (server.state()) {
            assertFalse(order.paid);
            assertTrue(server.state().bills.isEmpty());
        }
    }

    @Test
    public void dingZhiBillListsTheBoughtItems() {
        // A bill seeded directly; the test expects isJi 1 to add the *加急 suffix after goodsDes and
        // state 1 to show 接单.
        State.Bill b = new State.Bill();
        b.userId = me;
        b.txImgs = server.baseUrl() + "/files/red.png";
        b.txTitle = "手绘情侣头像";
        b.goodsDes = "半身x1";
        b.price = 19.9;
        b.isJi = 1;
        b.state = 1;
        b.time = System.currentTimeMillis();
        synchronized (server.state()) {
            server.state().bills.add(b);
        }
        DingZhiTouXBillListActivity a = open(DingZhiTouXBillListActivity.class);
        shows(a, "手绘情侣头像");
        shows(a, "半身x1*加急");
        shows(a, "接单");
    }

    @Test
    public void cartoonFaceIsPaidWithEarnedBeansAndShowsTheResult() throws Exception {
        grantStorage();
        // Earning 30 beans and ending at 10 means the bean unlock cost 20 (30 − 20 = 10).
        earn(server, me, 30);
        CartoonFaceActivity a = open(CartoonFaceActivity.class);
        shows(a, "手绘");
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        pickAndCrop(a);
        VipOrAdDialog unlock = dialog(VipOrAdDialog.class);
        AppHarness.tap(unlock.findViewById(R.id.ll_yue_dou));
        Intent detail = startedFor(a, CartoonFaceDetailActivity.class);
        String path = detail.getStringExtra("path");
        // The result image is served under /dongman/ with a name that starts with the user id and
        // an underscore.
        assertTrue(path, path.startsWith(server.baseUrl() + "/dongman/" + me + "_"));
        synchronized (server.state()) {
            assertEquals(10, user().douNum, 0.001);
            // One unlock record is written, marked as paid with beans (豆) and already used.
            assertEquals("豆", server.state().unlocks.get(0).useType);
            assertTrue(server.state().unlocks.get(0).used);
        }
    }

    @Test
    public void cartoonFaceUnlockIsRefusedWithoutBeans() throws Exception {
        grantStorage();
        // No beans are earned here, so the balance starts at 0 and the bean unlock has to be
        // refused.
        CartoonFaceActivity a = open(CartoonFaceActivity.class);
        shows(a, "日漫");
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        pickAndCrop(a);
        VipOrAdDialog unlock = dialog(VipOrAdDialog.class);
        AppHarness.tap(unlock.findViewById(R.id.ll_yue_dou));
        toast("悦豆不足");
        // Idling 300 ms gives a late result screen the chance to start before asserting that none
        // did.
        AppHarness.idleFor(300);
        assertNull(AppHarness.started(a, CartoonFaceDetailActivity.class));
        synchronized (server.state()) {
            assertTrue(server.state().unlocks.isEmpty());
            assertEquals(0, user().douNum, 0.001);
        }
    }

    @Test
    public void cartoonFaceDetailComparesAndAsksForAnotherPhoto() {
        // The detail screen is built directly from its extras; oldPath names a file that does not
        // exist, which the comparison toggle still handles.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonFaceDetailActivity.class)
                .putExtra("path", server.baseUrl() + "/files/purple.png").putExtra("oldPath", "/nowhere.png");
        CartoonFaceDetailActivity a = Robolectric.buildActivity(CartoonFaceDetailActivity.class, intent).setup().get();
        View old = a.findViewById(R.id.iv_old);
        int before = old.getVisibility();
        // Each tap on ll_duibi flips the original image's visibility, so two taps restore it.
        AppHarness.tap(a.findViewById(R.id.ll_duibi));
        assertTrue(before != old.getVisibility());
        AppHarness.tap(a.findViewById(R.id.ll_duibi));
        assertEquals(before, old.getVisibility());
        AppHarness.tap(a.findViewById(R.id.ll_retry));
        // Retry ends the screen with result code 200.
        assertEquals(200, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void quWeiHeChengNeedsTwoPhotosAndIsPaidWithEarnedBeans() throws Exception {
        grantStorage();
        // 25 beans earned and 5 left means the composition cost 20 beans.
        earn(server, me, 25);
        QuWeiHeChengActivity a = open(QuWeiHeChengActivity.class);
        AppHarness.tap(a.findViewById(R.id.rl_photo));
        pickAndCrop(a);
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        // With only the main photo picked, buying is refused with the 请选择副图 toast.
        toast("请选择副图");
        AppHarness.tap(a.findViewById(R.id.rl_photo2));
        pickAndCrop(a);
        AppHarness.tap(a.findViewById(R.id.tv_buy));
        AppHarness.tap(dialog(VipOrAdDialog.class).findViewById(R.id.ll_yue_dou));
        Intent detail = startedFor(a, QuWeiHeChengDetailActivity.class);
        synchronized (server.state()) {
            assertEquals(5, user().douNum, 0.001);
            assertEquals(1, server.state().bills.size());
            // The single bill stores both uploaded images in txImgs, separated by ';'.
            assertEquals(2, server.state().bills.get(0).txImgs.split(";").length);
        }
        // The detail screen receives an order number starting with HC.
        assertTrue(detail.getStringExtra("orderNumber").startsWith("HC"));
    }

    @Test
    public void quWeiHeChengDetailShowsTheOrderAndOpensTheBoughtList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuWeiHeChengDetailActivity.class)
                .putExtra("orderNumber", "HC42");
        QuWeiHeChengDetailActivity a = Robolectric.buildActivity(QuWeiHeChengDetailActivity.class, intent).setup().get();
        // The order number is shown after a full-width colon, unlike the bill list's ASCII colon.
        shows(a, "订单号：HC42");
        AppHarness.tap(a.findViewById(R.id.tv_bill));
        startedFor(a, DingZhiTouXBillListActivity.class);
    }
}
