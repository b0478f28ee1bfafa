/*
 * Robolectric tests that drive the app's money screens against a backend server started for each
 * test and check both what the screens show and what the server's state records. Each test begins
 * logged in as one fixed phone user, whose id is read back from the app's stored preferences.
 * Tests seed server state while holding the state object's lock, open or tap through activities
 * and dialogs, then poll with idleUntil for up to 5000 before asserting. The same lock is taken
 * again whenever server fields are read back. The static helpers wrap these steps: waiting for
 * text, a list row, an order, a toast, a dialog or a stored balance.
 */
package com.myapp.happy.jobs;

import static com.myapp.happy.AppHarness.finishing;
import static com.myapp.happy.AppHarness.idleUntil;
import static com.myapp.happy.AppHarness.open;
import static com.myapp.happy.AppHarness.startedFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.AppHarness;
import com.myapp.happy.R;
import com.myapp.happy.activity.CashActivity;
import com.myapp.happy.activity.CashListActivity;
import com.myapp.happy.activity.GiftActivity;
import com.myapp.happy.activity.GoldenSentenceDetailActivity;
import com.myapp.happy.activity.MyWalletActivity;
import com.myapp.happy.activity.MyYueDouActivity;
import com.myapp.happy.activity.WalletDetailActivity;
import com.myapp.happy.activity.my.FuliActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.my.IntegralDetailActivity;
import com.myapp.happy.activity.my.JfjlActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.my.TaskCenterActivity;
import com.myapp.happy.fragment.GiftFragment;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.server.BackendServer;
import com.myapp.happy.server.State;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.view.DialogDaShang;
import com.myapp.happy.view.DialogPaySelect;
import com.myapp.happy.view.DialogRecharge;
import com.myapp.happy.view.DialogShangCheng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Money: the wallet and withdrawals, beans and their bills, gifts, membership, the points shop, tasks and tips. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Fixed number that setUp logs in with, so every test acts as the same phone user.
     */
    private static final String PHONE = "13700137000";
    private BackendServer server;
    /**
     * Server id of the logged-in user, used to look up and seed this user's records in the server
     * state.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        AppHarness.phone();
        server = AppHarness.startServer();
        // Logging in talks to the server, so it can only run after startServer has returned.
        me = login(server);
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so it does not outlive the test.
        AppHarness.stop(server);
    }

    /** A phone login through the login screen, as the "my" tab asks for before its money entries. */
    static int login(final BackendServer server) {
        final Activity from = AppHarness.phoneLogin(server, PHONE);
        // The id comes back as a string preference with "" as its default, so a login that stored
        // nothing makes parseInt throw and fails setUp.
        return Integer.parseInt((String) SPUtils.get(from, "userId", ""));
    }

    private State.User user() {
        // Takes no lock itself; callers read or write the returned user inside
        // synchronized(server.state()).
        return server.state().user(me);
    }

    /** Makes this user an author with a balance, as the server's author records would. */
    private void author(double money) {
        // Both fields are written under the same lock the tests use for reading, so no reader sees
        // a level without its balance.
        synchronized (server.state()) {
            user().authorLevel = 1;
            user().authorMoney = money;
        }
    }

    /** Waits until the screen shows the text (as a whole TextView text). */
    static void shows(final Activity a, final String text) {
        // On timeout the message lists every text on the screen, which shows what was there
        // instead.
        assertTrue("shows " + text + " in " + AppHarness.texts(a.getWindow().getDecorView()),
                idleUntil(AppHarness.shows(a.getWindow().getDecorView(), text), 5000));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of the list whose TextView shows the text. */
    static View row(RecyclerView list, String text) {
        // A RecyclerView has no child views until it is measured and laid out, so it is given
        // fixed bounds first; only rows that fit in the 3000-pixel height are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Reached when no laid-out row holds the text, for example when the data has not loaded
        // yet.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void myWalletOpensTheWalletAndTheBeans() {
        MyWalletActivity a = open(MyWalletActivity.class);
        RecyclerView rows = a.findViewById(R.id.mTypeRv);
        AppHarness.tap(row(rows, "我的钱包"));
        startedFor(a, WalletDetailActivity.class);
        AppHarness.tap(row(rows, "我的悦豆"));
        startedFor(a, MyYueDouActivity.class);
    }

    @Test
    public void withdrawalIsRecordedAndTheWalletReloadsItsBalance() {
        // The author balance of 120 is what the withdrawal screen checks; the 30 income log below
        // only fills the wallet's list and does not change that balance.
        author(120);
        synchronized (server.state()) {
            State.WalletLog income = new State.WalletLog();
            income.userId = me;
            income.inOrOut = 1;
            income.amount = 30;
            income.itemName = "作品收益";
            income.time = System.currentTimeMillis();
            server.state().walletLogs.add(income);
        }
        WalletDetailActivity wallet = open(WalletDetailActivity.class);
        shows(wallet, "作品收益");
        shows(wallet, "30.0");

        AppHarness.tap(wallet.findViewById(R.id.tv_recharge));
        Intent next = startedFor(wallet, CashActivity.class);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, next).setup().get();
        // The balance reaches the withdrawal screen through the Intent built by the wallet, shown
        // with "元" appended.
        shows(cash, "120.0元");
        ((EditText) cash.findViewById(R.id.et_alipay)).setText("me@example.com");
        ((EditText) cash.findViewById(R.id.et_count)).setText("200");
        // 200 is more than the 120 balance, so the screen refuses it itself.
        AppHarness.tap(cash.findViewById(R.id.tv_cash));
        toast("余额不足");
        ((EditText) cash.findViewById(R.id.et_count)).setText("5");
        AppHarness.tap(cash.findViewById(R.id.tv_cash));
        // 5 is below the 10 minimum, so it is also refused on the device.
        toast("提现金额至少为10元");
        synchronized (server.state()) {
            // Both refusals happened before any request, so the server holds no withdrawal yet.
            assertTrue("nothing asked of the server", server.state().cashes.isEmpty());
        }
        ((EditText) cash.findViewById(R.id.et_count)).setText("50");
        // 50 passes both checks, so the server records it and takes it off the balance: 120 - 50 =
        // 70.
        AppHarness.tap(cash.findViewById(R.id.tv_cash));
        assertTrue(idleUntil(finishing(cash), 5000));
        synchronized (server.state()) {
            assertEquals(1, server.state().cashes.size());
            assertEquals("me@example.com", server.state().cashes.get(0).account);
            assertEquals(70, user().authorMoney, 0.001);
        }
        // The wallet activity is still open behind the finished withdrawal screen and must reload
        // to show the new 70.0.
        shows(wallet, "70.0元");
    }

    @Test
    public void withdrawalOfALoneDecimalPointAsksForAnAmount() {
        author(120);
        WalletDetailActivity wallet = open(WalletDetailActivity.class);
        AppHarness.tap(wallet.findViewById(R.id.tv_recharge));
        Intent next = startedFor(wallet, CashActivity.class);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, next).setup().get();
        shows(cash, "120.0元");
        ((EditText) cash.findViewById(R.id.et_alipay)).setText("me@example.com");
        ((EditText) cash.findViewById(R.id.et_count)).setText(".");
        // A lone "." has no digits, so the screen asks for an amount instead of sending a request
        // or closing.
        AppHarness.tap(cash.findViewById(R.id.tv_cash));
        toast("请输入提现金额");
        assertFalse(cash.isFinishing());
        synchronized (server.state()) {
            assertTrue("nothing asked of the server", server.state().cashes.isEmpty());
        }
    }

    @Test
    public void cashListShowsTheWithdrawalsAndTheirState() {
        synchronized (server.state()) {
            State.Cash refused = new State.Cash();
            refused.userId = me;
            refused.money = 15;
            // A state of -1 is expected to show as "拒绝", together with the reason stored in
            // errMsg.
            refused.state = -1;
            refused.errMsg = "账号有误";
            refused.time = System.currentTimeMillis();
            server.state().cashes.add(refused);
        }
        CashListActivity a = open(CashListActivity.class);
        shows(a, "¥ 15.0");
        List<String> shown = AppHarness.texts(a.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("拒绝") && shown.contains("账号有误"));
    }

    @Test
    public void cashListKeepsAFullPageWhenNoMoreWithdrawalsLoad() {
        synchronized (server.state()) {
            // Ten withdrawals of 10 to 19, one full page as the list loads it.
            for (int i = 0; i < 10; i++) {
                State.Cash cash = new State.Cash();
                cash.userId = me;
                cash.money = 10 + i;
                cash.time = System.currentTimeMillis();
                server.state().cashes.add(cash);
            }
        }
        CashListActivity a = open(CashListActivity.class);
        RecyclerView rows = a.findViewById(R.id.id_rv);
        AppHarness.rows(rows, 10);
        // The pull asks for another page, which the server does not have; the ten rows already
        // shown must stay.
        AppHarness.pull((SmartRefreshLayout) a.findViewById(R.id.id_smart_layout), true);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The smallest amount is still on screen, so the list was not cleared.
        shows(a, "¥ 10.0");
    }

    /** Beans this user earned before (a sign-in reward), as the server records them. */
    static void earn(BackendServer server, int me, int beans) {
        synchronized (server.state()) {
            try {
                // Wraps the checked ApiError in an AssertionError, so callers need no throws
                // clause; the bill is recorded under the name "签到".
                server.state().beans(server.state().user(me), beans, "签到", "", 0);
            } catch (com.myapp.happy.server.ApiError e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The newest order of this user, once the server holds one. */
    static State.Order order(final BackendServer server) {
        assertTrue("an order", idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.state()) {
                    // Polled under the lock, because the order is created by the server while the
                    // app handles the tap.
                    return !server.state().orders.isEmpty();
                }
            }
        }, 5000));
        synchronized (server.state()) {
            // Returns the first order in the list; each test here makes at most one order.
            return server.state().orders.get(0);
        }
    }

    /** The text of the newest toast (utilcode's toasts carry it in their own view). */
    static String toastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // No toast has been shown yet.
        if (t == null) {
            return null;
        }
        // Toasts made with plain text give their text to the shadow directly.
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // Otherwise the first text inside the toast's own view is used, or null if that view shows
        // no text.
        List<String> texts = AppHarness.texts(t.getView());
        return texts.isEmpty() ? null : texts.get(0);
    }

    static void toast(final String text) {
        // Compares with the latest toast only, so an earlier toast with the same text does not
        // count; the message shows the last text seen.
        assertTrue("toast " + text + ", last " + toastText(), idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toastText());
            }
        }, 5000));
    }

    static <T extends Dialog> T dialog(final Class<T> type) {
        assertTrue("dialog " + type.getSimpleName(), idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHarness.showing(type) != null;
            }
        }, 5000));
        // Looked up again once the poll succeeds, to return the dialog instance that is showing.
        return AppHarness.showing(type);
    }

    static View row(Dialog d, int list, String text) {
        return row((RecyclerView) d.findViewById(list), text);
    }

    @Test
    public void yueDouListsTheBeanBillAndItsRechargeStaysUnpaid() {
        // A sign-in bill of 10 beans, expected in the list as "签到" with "+10.0悦豆".
        earn(server, me, 10);
        MyYueDouActivity a = open(MyYueDouActivity.class);
        shows(a, "签到");
        shows(a, "+10.0悦豆");

        AppHarness.tap(a.findViewById(R.id.tv_recharge));
        DialogRecharge recharge = dialog(DialogRecharge.class);
        // The tap goes to the row's inner R.id.ll view, where the item's click is handled.
        AppHarness.tap(row(recharge, R.id.rv, "¥30").findViewById(R.id.ll));
        assertEquals("¥30", ((TextView) recharge.findViewById(R.id.tv_rmb)).getText().toString());
        AppHarness.tap(recharge.findViewById(R.id.tv_pay));
        State.Order order = order(server);
        assertEquals("dou", order.goodsType);
        // The ¥30 package is sent as vipId "2" with goods type "dou".
        assertEquals("2", order.vipId);
        // Payment fails here, so the app toasts a retry message, closes the dialog, and the server
        // keeps the order unpaid with the balance still at 10.
        toast("支付失败,请重试");
        assertFalse(recharge.isShowing());
        synchronized (server.state()) {
            assertFalse(order.paid);
            assertEquals(10, user().douNum, 0.001);
        }
    }

    @Test
    public void giftListsShowWhatWasReceivedAndWhatWasSent() {
        synchronized (server.state()) {
            State.GiftLog in = new State.GiftLog();
            // One gift of three received from user 1 and one gift sent to user 2; the two names
            // below are the ones these users are expected to show under.
            in.fromUser = 1;
            in.toUser = me;
            in.giftId = 2;
            in.num = 3;
            State.GiftLog out = new State.GiftLog();
            out.fromUser = me;
            out.toUser = 2;
            out.giftId = 1;
            out.num = 1;
            server.state().gifts.add(in);
            server.state().gifts.add(out);
        }
        GiftActivity a = open(GiftActivity.class);
        shows(a, "悦读小编");
        shows(a, "晴天");
        int pages = 0;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof GiftFragment)) {
                continue;
            }
            pages++;
            List<String> shown = AppHarness.texts(f.getView());
            // The page whose "Data" argument is "1" must hold only the received gift with its
            // count 3; the other page must hold only the sent one.
            if ("1".equals(f.getArguments().getString("Data"))) {
                assertTrue(shown.toString(), shown.contains("悦读小编") && shown.contains("3") && !shown.contains("晴天"));
            } else {
                assertTrue(shown.toString(), shown.contains("晴天") && !shown.contains("悦读小编"));
            }
        }
        // Exactly two GiftFragment pages must exist, so neither branch is skipped.
        assertEquals(2, pages);
    }

    @Test
    public void membershipOrderIsCreatedAndStaysUnpaid() {
        HuiyuanActivity a = open(HuiyuanActivity.class);
        shows(a, "¥18");
        shows(a, "月卡会员");
        // The pay button opens a payment choice; only picking Alipay creates the order.
        AppHarness.tap(a.findViewById(R.id.tv_pay));
        DialogPaySelect pay = dialog(DialogPaySelect.class);
        AppHarness.tap(pay.findViewById(R.id.id_layout_alipay));
        State.Order order = order(server);
        // Alipay orders are recorded with payType "zfb"; the ¥18 monthly card is vipId "1".
        assertEquals("zfb", order.payType);
        assertEquals("1", order.vipId);
        // The payment fails, so the user stays without membership and the screen stays open for
        // another try.
        toast("支付失败,请重试");
        synchronized (server.state()) {
            assertFalse(order.paid);
            assertEquals(0, user().isVip);
        }
        assertFalse(a.isFinishing());
    }

    /** The balance the "my" tab stores when it loads the user (CommonNetUtils.getUserData). */
    static void storeBalance(Activity a, final float beans) {
        // Loads the user from the server, which stores the bean balance under "dou_num"; the shop
        // and tip screens read it from there.
        CommonNetUtils.getUserData(a);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact float comparison works because the balances used here are small whole
                // numbers.
                return SPStaticUtils.getFloat("dou_num") == beans;
            }
        }, 5000));
    }

    /** The button of the shop's grid cell that shows the goods' name. */
    private static View exchange(JfscActivity shop, String goods) {
        return row((RecyclerView) shop.findViewById(R.id.id_rv), goods).findViewById(R.id.id_btn_change);
    }

    @Test
    public void shopExchangesGoodsForBeansTheUserHas() {
        // With 40 beans the bookmark (50) is too dear and the 7-day avatar frame (30) is not.
        earn(server, me, 40);
        JfscActivity shop = open(JfscActivity.class);
        storeBalance(shop, 40);
        shows(shop, "头像框（7天）");
        AppHarness.tap(exchange(shop, "悦读书签"));
        // The shop refuses on the device, before any confirm dialog is shown.
        toast("悦豆不足，无法兑换");
        assertEquals(null, AppHarness.showing(DialogShangCheng.class));

        AppHarness.tap(exchange(shop, "头像框（7天）"));
        DialogShangCheng confirm = dialog(DialogShangCheng.class);
        AppHarness.tap(confirm.findViewById(R.id.btn_left));
        // A confirmed exchange closes the shop and opens the exchange records: 40 - 30 = 10 beans
        // left.
        assertTrue(idleUntil(finishing(shop), 5000));
        startedFor(shop, JfjlActivity.class);
        synchronized (server.state()) {
            assertEquals(1, server.state().shopBuys.size());
            assertEquals(2, server.state().shopBuys.get(0).goodsId);
            assertEquals(10, user().douNum, 0.001);
        }
    }

    @Test
    public void shopAsksForAnAddressBeforeShippedGoods() {
        // 60 beans pay for the 50-bean bookmark, which needs a postal address.
        earn(server, me, 60);
        JfscActivity shop = open(JfscActivity.class);
        storeBalance(shop, 60);
        shows(shop, "悦读书签");
        AppHarness.tap(exchange(shop, "悦读书签"));
        DialogShangCheng confirm = dialog(DialogShangCheng.class);
        AppHarness.tap(confirm.findViewById(R.id.btn_left));
        // The confirm dialog checks its fields in order: the recipient name first, then the
        // address.
        toast("请输入收件人姓名");
        ((EditText) confirm.findViewById(R.id.et_name)).setText("张三");
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13800000000");
        AppHarness.tap(confirm.findViewById(R.id.btn_left));
        toast("请输入收货地址");
        synchronized (server.state()) {
            // Incomplete address forms send nothing to the server.
            assertTrue(server.state().shopBuys.isEmpty());
        }
        ((EditText) confirm.findViewById(R.id.et_address)).setText("北京市海淀区");
        AppHarness.tap(confirm.findViewById(R.id.btn_left));
        assertTrue(idleUntil(finishing(shop), 5000));
        synchronized (server.state()) {
            assertEquals("北京市海淀区", server.state().shopBuys.get(0).address);
            // 60 - 50 = 10 beans left once the address is complete.
            assertEquals(10, user().douNum, 0.001);
        }
    }

    @Test
    public void exchangeRecordsListTheBoughtGoods() {
        synchronized (server.state()) {
            State.ShopBuy b = new State.ShopBuy();
            b.userId = me;
            // Goods 1 is the bookmark, so its record is expected to show its 50-bean price as
            // "-50金币".
            b.goodsId = 1;
            b.num = 1;
            b.state = 2;
            b.time = System.currentTimeMillis();
            server.state().shopBuys.add(b);
        }
        JfjlActivity a = open(JfjlActivity.class);
        shows(a, "悦读书签");
        shows(a, "-50金币");
    }

    @Test
    public void taskCenterSignsInAndCountsTheTask() {
        final TaskCenterActivity a = open(TaskCenterActivity.class);
        final RecyclerView tasks = a.findViewById(R.id.rv_task);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list has finished loading once all 21 tasks are in the adapter.
                return tasks.getAdapter().getItemCount() == 21;
            }
        }, 5000));
        shows(a, "每日签到");
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The balance must read "0" before signing in, so the later "5" comes from the
                // sign-in.
                return "0".equals(text(a, R.id.tv_count));
            }
        }, 5000));
        AppHarness.tap(a.findViewById(R.id.id_layout_now_sign));
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5".equals(text(a, R.id.tv_count));
            }
        }, 5000));
        // tv_day counts sign-in days, one after the first sign-in.
        assertEquals("1", text(a, R.id.tv_day));
        synchronized (server.state()) {
            assertEquals(5, user().douNum, 0.001);
            // The sign-in is counted once against the "NewQianDao" task.
            assertEquals(1, server.state().taskUse(user(), server.state().task("NewQianDao")));
        }
    }

    @Test
    public void fuliSignsInOnceADayForTheDaysReward() {
        FuliActivity a = open(FuliActivity.class);
        shows(a, "+20");
        shows(a, "金币：0");
        AppHarness.tap(a.findViewById(R.id.id_layout_now_sign));
        shows(a, "金币：5");
        shows(a, "本月累计签到1天");
        // After signing in, the button is disabled for the rest of the day.
        assertFalse(a.findViewById(R.id.id_layout_now_sign).isEnabled());
        synchronized (server.state()) {
            assertEquals(5, user().douNum, 0.001);
        }

        // A fresh screen reloads from the server, which keeps today's sign-in, so the button stays
        // disabled.
        FuliActivity again = open(FuliActivity.class);
        shows(again, "金币：5");
        assertFalse("signed in today", again.findViewById(R.id.id_layout_now_sign).isEnabled());
    }

    @Test
    public void integralDetailSplitsIncomeAndSpending() {
        earn(server, me, 20);
        synchronized (server.state()) {
            try {
                // A spending bill of -5 beans for a tip to "晴天", expected in the spending list as
                // "打赏-晴天".
                server.state().beans(user(), -5, "打赏", "晴天", 2);
            } catch (com.myapp.happy.server.ApiError e) {
                throw new AssertionError(e);
            }
        }
        IntegralDetailActivity a = open(IntegralDetailActivity.class);
        shows(a, "20金币");
        shows(a, "-5金币");
        android.support.v4.view.ViewPager pages = a.findViewById(R.id.viewpage);
        List<String> in = AppHarness.texts(pages.getChildAt(0)), out = AppHarness.texts(pages.getChildAt(1));
        // The order of the pager's child views is not relied on; the lists are swapped if the
        // first holds the spending.
        if (in.contains("-5金币")) {
            List<String> swap = in;
            in = out;
            out = swap;
        }
        assertTrue(in.toString(), in.contains("签到") && !in.contains("打赏-晴天"));
        assertTrue(out.toString(), out.contains("打赏-晴天") && !out.contains("签到"));
        AppHarness.tap(a.findViewById(R.id.id_btn_out));
        // Tapping the spending button moves the pager to page 1 and marks the button selected.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(a.findViewById(R.id.id_btn_out).isSelected());
    }

    /** A golden sentence of user 1, opened by its id as the message screens open it. */
    private GoldenSentenceDetailActivity content() {
        // Sentence 601 of type "EverydayTextDataType"; the helper waits until its text is on
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldenSentenceDetailActivity.class)
                .putExtra("dataId", 601).putExtra("dataType", "EverydayTextDataType");
        GoldenSentenceDetailActivity a = Robolectric.buildActivity(GoldenSentenceDetailActivity.class, intent).setup().get();
        shows(a, "喜欢是乍见之欢，爱是久处不厌。");
        return a;
    }

    @Test
    public void tipMovesEarnedBeansToTheAuthor() {
        earn(server, me, 10);
        GoldenSentenceDetailActivity a = content();
        // The tip dialog reads its balance from the stored value, so it is loaded first.
        storeBalance(a, 10);
        AppHarness.tap(a.findViewById(R.id.ll_dashang));
        DialogDaShang tip = dialog(DialogDaShang.class);
        assertTrue(AppHarness.texts(tip.getWindow().getDecorView()).contains("余额:10.0悦豆"));
        AppHarness.tap(row(tip, R.id.rv, "咖啡").findViewById(R.id.ll));
        AppHarness.tap(tip.findViewById(R.id.tv_send));
        toast("打赏成功");
        assertFalse(tip.isShowing());
        synchronized (server.state()) {
            // The coffee costs 5 beans and the tipping task pays 3 back: 10 - 5 + 3 = 8.
            assertEquals("10 - 5, and the tipping task's 3", 8, user().douNum, 0.001);
            // The author, user 1, is expected to hold 505 beans after receiving the tip.
            assertEquals(505, server.state().user(1).douNum, 0.001);
            assertEquals(me, server.state().gifts.get(0).fromUser);
            assertEquals(2, server.state().gifts.get(0).giftId);
        }
    }

    @Test
    public void tipOverTheBalanceOpensARechargeThatStaysUnpaid() {
        GoldenSentenceDetailActivity a = content();
        AppHarness.tap(a.findViewById(R.id.ll_dashang));
        DialogDaShang tip = dialog(DialogDaShang.class);
        // With no beans the rocket cannot be afforded, so sending it replaces the tip dialog with
        // a recharge dialog.
        AppHarness.tap(row(tip, R.id.rv, "火箭").findViewById(R.id.ll));
        AppHarness.tap(tip.findViewById(R.id.tv_send));
        DialogRecharge recharge = dialog(DialogRecharge.class);
        assertFalse(tip.isShowing());
        AppHarness.tap(row(recharge, R.id.rv, "¥6").findViewById(R.id.ll));
        // Choosing WeChat Pay makes the order's payType "wx", and the ¥6 row sets its amount to 6.
        AppHarness.tap(recharge.findViewById(R.id.id_layout_wxpay));
        AppHarness.tap(recharge.findViewById(R.id.tv_pay));
        State.Order order = order(server);
        assertEquals("wx", order.payType);
        assertEquals(6, order.amount, 0.001);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !recharge.isShowing();
            }
        }, 5000));
        synchronized (server.state()) {
            assertFalse(order.paid);
            // Without payment no gift is recorded and the balance stays at 0.
            assertTrue(server.state().gifts.isEmpty());
            assertEquals(0, user().douNum, 0.001);
        }
    }

    @Test
    public void alipaySuccessIsCheckedWithTheServerThatKeepsTheOrderUnpaid() {
        // Sets a canned answer for PayTask; the finally block clears it again so the other tests
        // are not affected.
        PayTask.setTestAnswer("9000", "");
        try {
            HuiyuanActivity a = open(HuiyuanActivity.class);
            shows(a, "¥18");
            AppHarness.tap(a.findViewById(R.id.tv_pay));
            AppHarness.tap(dialog(DialogPaySelect.class).findViewById(R.id.id_layout_alipay));
            State.Order order = order(server);
            // The app treats the answer as success and closes the screen, yet the server still
            // reports the order unpaid, so no membership is stored or granted.
            assertTrue(idleUntil(finishing(a), 5000));
            assertEquals(0, SPUtils.get(a, "user_vip_message_sp", 0));
            synchronized (server.state()) {
                assertFalse(order.paid);
                assertEquals(0, user().isVip);
            }
        } finally {
            PayTask.setTestAnswer(null, null);
        }
    }
}
