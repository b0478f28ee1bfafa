// Part of the stand-in for the app's own backend (see BackendServer): beans (悦豆) and what moves
// them (gifts, unlocks, the points shop), their history, and the author wallet with withdrawals.
package com.myapp.happy.server;

import com.google.gson.JsonElement;
import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers wallet requests by matching the path in handle, and every branch reads or changes the
 * shared State in s: gift, cash, wallet, bean, unlock and shop records. Each list endpoint keeps
 * only the caller's records and passes them to page with its own default limit, and the gift list
 * merges entries with the same other user and gift id, summing their counts. A withdrawal needs a
 * non-blank account and an amount from 10 up to the author balance, then lowers that balance and
 * puts a cash record and a wallet log at the front of their lists. Gifts, bean unlocks and shop
 * purchases charge beans through s.beans before anything is recorded, and a purchase also checks
 * stock and, for goods that ship, the address fields. Member unlocks are limited by the second
 * field of the unlock config minus the uses made today.
 */
public class WalletApi extends Api {

    public WalletApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.SEND_USER_GIFT, UrlRes2.getUserGiftList, UrlRes2.authorTiXian,
                UrlRes2.GetAuthorTiXianList, UrlRes2.GetAuthorWalletList, UrlRes2.getUserIntegralDetail,
                UrlRes2.Get_VIP_UnLock_Action_Num, UrlRes2.UNLOCK_ACTION, UrlRes2.getIntegralShopList,
                UrlRes2.integralBuy, UrlRes2.integralBuyList};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        State.User me = r.user;
        if (path.equals(UrlRes2.SEND_USER_GIFT)) {
            return gift(r);
        } else if (path.equals(UrlRes2.getUserGiftList)) {
            boolean received = !"-1".equals(r.str("Data"));
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (State.GiftLog g : s.gifts) {
                if ((received ? g.toUser : g.fromUser) != me.id) {
                    continue;
                }
                State.User other = s.user(received ? g.fromUser : g.toUser);
                State.Conf gift = s.conf("GiftConfig", g.giftId);
                String key = other.id + ":" + g.giftId;
                Map<String, Object> row = rows.get(key);
                if (row == null) {
                    row = m("userId", other.id, "userName", other.disName, "userHeadImg", other.photo,
                            "giftImg", gift == null ? "" : gift.memo, "giftNum", 0);
                    rows.put(key, row);
                }
                row.put("giftNum", (Integer) row.get("giftNum") + g.num);
            }
            return page(new ArrayList<>(rows.values()), r.page(), r.limit(30));
        } else if (path.equals(UrlRes2.authorTiXian)) {
            double money = r.dbl("money");
            if (r.str("addMsg").trim().isEmpty()) {
                throw new ApiError("请输入提现账号");
            }
            if (money < 10 || money > me.authorMoney) {
                throw new ApiError(money < 10 ? "提现金额至少为10元" : "余额不足");
            }
            me.authorMoney -= money;
            State.Cash c = new State.Cash();
            c.userId = me.id;
            c.money = money;
            c.account = r.str("addMsg").trim();
            c.time = System.currentTimeMillis();
            s.cashes.add(0, c);
            State.WalletLog w = new State.WalletLog();
            w.userId = me.id;
            w.inOrOut = -1;
            w.amount = money;
            w.itemName = "提现";
            w.time = c.time;
            s.walletLogs.add(0, w);
            return "";
        } else if (path.equals(UrlRes2.GetAuthorTiXianList)) {
            List<Object> out = new ArrayList<>();
            for (State.Cash c : s.cashes) {
                if (c.userId == me.id) {
                    out.add(m("tiXianMoney", c.money, "tiXianTimeStr", State.timeStr(c.time), "state", c.state,
                            "errMsg", c.errMsg));
                }
            }
            return page(out, r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.GetAuthorWalletList)) {
            List<Object> out = new ArrayList<>();
            for (State.WalletLog w : s.walletLogs) {
                if (w.userId == me.id) {
                    out.add(m("itemName", w.itemName, "walletTime", State.timeStr(w.time), "inOrOut", w.inOrOut,
                            "amount", w.amount));
                }
            }
            return page(out, r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.getUserIntegralDetail)) {
            return beanHistory(me, r.num("type", 0), r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.Get_VIP_UnLock_Action_Num)) {
            return usesLeft(me, r.str("Data")) + ":" + unlockConfig(r.str("Data"));
        } else if (path.equals(UrlRes2.UNLOCK_ACTION)) {
            return unlock(r);
        } else if (path.equals(UrlRes2.getIntegralShopList)) {
            List<State.Good> goods = new ArrayList<>();
            for (State.Good g : s.shopGoods) {
                if (g.enabled == 1) {
                    goods.add(g);
                }
            }
            return page(goods, r.page(), r.limit(10));
        } else if (path.equals(UrlRes2.integralBuy)) {
            return buy(r);
        } else if (path.equals(UrlRes2.integralBuyList)) {
            List<Object> out = new ArrayList<>();
            for (State.ShopBuy b : s.shopBuys) {
                State.Good g = State.byId(s.shopGoods, b.goodsId);
                if (b.userId == me.id && g != null) {
                    out.add(m("goodsName", g.goodsDisplay, "goodsPrice", g.goodsPrice * b.num,
                            "goodsImg", g.goodsImgs.split(";")[0], "buyTime", State.timeStr(b.time), "state", b.state));
                }
            }
            return page(out, r.page(), r.limit(10));
        }
        throw unknown(path);
    }

    /** Moves the gift's price times giftNum from the sender's beans to the receiver's. */
    private Object gift(Req r) throws ApiError {
        State.User me = r.user;
        State.User to = s.user(r.num("toUserId", 0));
        State.Conf gift = s.conf("GiftConfig", r.num("giftId", 0));
        int num = Math.max(1, r.num("giftNum", 1));
        if (to == null || to.id == me.id || gift == null) {
            throw new ApiError(gift == null ? "礼物不存在" : "不能打赏该用户");
        }
        double cost = Double.parseDouble(gift.disValue) * num;
        s.beans(me, -cost, "打赏", to.disName, to.id);
        s.beans(to, cost, "收到礼物", me.disName, me.id);
        State.GiftLog g = new State.GiftLog();
        g.fromUser = me.id;
        g.toUser = to.id;
        g.giftId = gift.id;
        g.num = num;
        g.time = System.currentTimeMillis();
        s.gifts.add(0, g);
        s.message(to.id, me.id, "user", "gift", me.disName + "送你" + num + "个" + gift.disName, "收到礼物", 0, 0, 0, "");
        s.doTask(me, "NewDaShang");
        return String.valueOf(me.douNum);
    }

    /** type 0: every movement; 1: income; 2: spending. */
    private Object beanHistory(State.User me, int type, int page, int limit) {
        List<Object> out = new ArrayList<>();
        for (State.BeanLog b : s.beanLogs) {
            if (b.userId != me.id || (type == 1 && b.reType != 1) || (type == 2 && b.reType != 2)) {
                continue;
            }
            State.User other = s.user(b.otherUserId);
            String time = State.timeStr(b.time);
            if (type == 0) {
                out.add(m("itemType", b.itemType, "toUserName", other == null ? "" : other.disName,
                        "integralTime", time, "integralREType", b.reType, "integralNum", (int) b.num));
            } else if (type == 1) {
                out.add(m("objName", b.itemType + (b.objName.isEmpty() ? "" : "-" + b.objName), "integralTime", time,
                        "integralNum", (int) b.num));
            } else {
                State.User who = other == null ? me : other;
                out.add(m("headImg", who.photo, "isVip", who.isVip, "userName", b.itemType + "-" + b.objName,
                        "integralREType", "-", "integralNum", (int) b.num));
            }
        }
        return page(out, page, limit);
    }

    /** "price:month:quarter:year" for an unlockable action, from the seed. */
    private String unlockConfig(String action) {
        JsonElement e = s.unlockActions.get(action);
        return e == null ? "0:0:0:0" : e.getAsString();
    }

    /** Free uses left today: members only, and this server makes no one a member. */
    private int usesLeft(State.User me, String action) {
        if (me.isVip != 1) {
            return 0;
        }
        int used = 0;
        for (State.Unlock u : s.unlocks) {
            used += u.userId == me.id && u.actionType.equals(action) && "会员".equals(u.useType)
                    && State.fmt(u.time, "yyyy-MM-dd").equals(State.today()) ? 1 : 0;
        }
        return Math.max(0, Integer.parseInt(unlockConfig(action).split(":")[1]) - used);
    }

    /** 会员: a member's free use; 豆: pays the price in beans; 广告: after a watched reward ad. */
    private Object unlock(Req r) throws ApiError {
        State.User me = r.user;
        String action = r.str("actionType"), use = r.str("useType");
        if ("会员".equals(use)) {
            if (usesLeft(me, action) <= 0) {
                throw new ApiError("会员次数已用完");
            }
        } else if ("豆".equals(use)) {
            s.beans(me, -Integer.parseInt(unlockConfig(action).split(":")[0]), "解锁" + action, "", 0);
        } else if (!"广告".equals(use)) {
            throw new ApiError("未知的解锁方式");
        }
        State.Unlock u = new State.Unlock();
        u.userId = me.id;
        u.actionType = action;
        u.actionId = r.str("actionId");
        u.useType = use;
        u.time = System.currentTimeMillis();
        s.unlocks.add(u);
        return "";
    }

    private Object buy(Req r) throws ApiError {
        State.Good g = State.byId(s.shopGoods, r.num("goodsId", 0));
        int num = Math.max(1, r.num("num", 1));
        if (g == null || g.enabled != 1 || g.stock < num) {
            throw new ApiError(g == null || g.enabled != 1 ? "商品不存在" : "库存不足");
        }
        if (g.needShip == 1 && (r.str("username").isEmpty() || r.str("phone").isEmpty() || r.str("address").isEmpty())) {
            throw new ApiError("请填写收货信息");
        }
        s.beans(r.user, -g.goodsPrice * num, "积分商城", g.goodsDisplay, 0);
        g.stock -= num;
        State.ShopBuy b = new State.ShopBuy();
        b.userId = r.user.id;
        b.goodsId = g.id;
        b.num = num;
        b.name = r.str("username");
        b.phone = r.str("phone");
        b.address = r.str("address");
        b.time = System.currentTimeMillis();
        s.shopBuys.add(0, b);
        return "";
    }
}
