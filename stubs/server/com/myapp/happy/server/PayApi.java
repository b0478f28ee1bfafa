// Part of the stand-in for the app's own backend (see BackendServer): payment orders (created with
// the goods' price and left unpaid: nothing here can take a payment), the custom-avatar and
// red-envelope shops with their bought lists, and the unlocked picture tools.
package com.myapp.happy.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PayApi extends Api {

    public PayApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.CreatePay, UrlRes2.alpayPayResult, UrlRes2.GET_DING_ZHI_TOU_X_LIST,
                UrlRes2.GET_TOU_X_BUYED_LIST, UrlRes2.getHongBaoList, UrlRes2.GET_HONG_BAO_BUYED_LIST,
                UrlRes2.CREATE_DONG_MAN, UrlRes2.CREATE_HE_CHENG_LIAN};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        State.User me = r.user;
        if (path.equals(UrlRes2.CreatePay)) {
            return createPay(r);
        } else if (path.equals(UrlRes2.alpayPayResult)) {
            for (State.Order o : s.orders) {
                if (o.orderNo.equals(r.str("Data")) && o.userId == me.id) {
                    return o.paid ? "1" : "0";
                }
            }
            throw new ApiError("订单不存在");
        } else if (path.equals(UrlRes2.GET_DING_ZHI_TOU_X_LIST)) {
            return goods(s.touxiangGoods, r.num("typeId", 0), r.str("OrderBy"), "sellNumAll", r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.getHongBaoList)) {
            return goods(s.hongbaoGoods, r.num("TypeId", 0), r.str("OrderBy"), "sellNum2", r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.GET_TOU_X_BUYED_LIST)) {
            List<Object> out = new ArrayList<>();
            for (State.Bill b : s.bills) {
                if (b.userId == me.id) {
                    out.add(m("txImgs", b.txImgs, "txTitle", b.txTitle, "price", b.price,
                            "buyTime", State.timeStr(b.time), "isJi", b.isJi, "goodsDes", b.goodsDes, "state", b.state));
                }
            }
            return page(out, r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.GET_HONG_BAO_BUYED_LIST)) {
            List<Object> out = new ArrayList<>();
            for (State.Order o : s.orders) {
                JsonObject g = find(s.hongbaoGoods, o.vipId);
                if (o.userId == me.id && "hongbao".equals(o.goodsType) && g != null) {
                    JsonObject row = g.deepCopy();
                    row.addProperty("buyTime", State.timeStr(o.time));
                    row.addProperty("payOrder", o.orderNo);
                    row.addProperty("keyCode", "");
                    row.addProperty("state", o.paid ? 1 : 0);
                    out.add(row);
                }
            }
            return page(out, r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.CREATE_DONG_MAN)) {
            useUnlock(me, "动漫头");
            return s.storeImage(r.str("img"), "dongman/" + me.id + "_" + System.currentTimeMillis() + ".jpg");
        } else if (path.equals(UrlRes2.CREATE_HE_CHENG_LIAN)) {
            useUnlock(me, "合成头");
            long now = System.currentTimeMillis();
            State.Bill b = new State.Bill();
            b.userId = me.id;
            b.txImgs = s.storeImage(r.str("toImg"), "hecheng/" + me.id + "_" + now + "_to.jpg") + ";"
                    + s.storeImage(r.str("fromImg"), "hecheng/" + me.id + "_" + now + "_from.jpg");
            b.txTitle = "趣味合成";
            b.goodsDes = "合成头像";
            b.time = now;
            s.bills.add(0, b);
            return "HC" + now;
        }
        throw unknown(path);
    }

    /** The picture tools run once per unlock (member use, beans or a watched ad) made before. */
    private void useUnlock(State.User me, String action) throws ApiError {
        for (State.Unlock u : s.unlocks) {
            if (u.userId == me.id && u.actionType.equals(action) && !u.used) {
                u.used = true;
                return;
            }
        }
        throw new ApiError("请先解锁");
    }

    private static JsonObject find(Iterable<JsonElement> list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Enabled goods of a category; "new" newest first, "hot" by sales, else as listed. */
    private Object goods(Iterable<JsonElement> all, int typeId, String order, final String sales, int page, int limit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject g = e.getAsJsonObject();
            if ((typeId <= 0 || g.get("typeId").getAsInt() == typeId) && g.get("enabled").getAsInt() == 1) {
                out.add(g);
            }
        }
        if ("new".equals(order) || "hot".equals(order)) {
            final String by = "new".equals(order) ? "id" : sales;
            Collections.sort(out, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return b.get(by).getAsInt() - a.get(by).getAsInt();
                }
            });
        }
        return page(out, page, limit);
    }

    private Object createPay(Req r) throws ApiError {
        String goodsType = r.str("goodsType"), id = r.str("vipId"), payType = r.str("payType");
        double amount;
        if ("touxiang".equals(goodsType) || "hongbao".equals(goodsType)) {
            JsonObject g = find("touxiang".equals(goodsType) ? s.touxiangGoods : s.hongbaoGoods, id);
            String[] data = r.str("Data").split(";");
            String field = "touxiang".equals(goodsType) ? (data.length > 1 ? data[1] : "android_price1") : "price1";
            if (g == null || !g.has(field)) {
                throw new ApiError("商品不存在");
            }
            amount = g.get(field).getAsDouble();
        } else {
            State.Conf c = "dou".equals(goodsType) ? s.conf("RechargeAndroid", r.num("vipId", 0)) : null;
            if (!"dou".equals(goodsType)) {
                for (State.Conf p : s.vipPrices) {
                    c = String.valueOf(p.id).equals(id) ? p : c;
                }
            }
            if (c == null) {
                throw new ApiError("商品不存在");
            }
            amount = Double.parseDouble("dou".equals(goodsType) ? c.disName : c.disValue);
        }
        if (!"wx".equals(payType) && !"zfb".equals(payType)) {
            throw new ApiError("不支持的支付方式");
        }
        State.Order o = new State.Order();
        o.orderNo = "P" + System.currentTimeMillis() + s.nextId();
        o.userId = r.user.id;
        o.payType = payType;
        o.goodsType = goodsType.isEmpty() ? "vip" : goodsType;
        o.vipId = id;
        o.data = r.str("Data");
        o.amount = amount;
        o.time = System.currentTimeMillis();
        s.orders.add(0, o);
        if ("wx".equals(payType)) {
            String nonce = BackendServer.md5(o.orderNo).substring(0, 16);
            String stamp = String.valueOf(o.time / 1000);
            // Unlike WeChat Pay, where prepayid comes from its unified-order call and sign is
            // taken over the sorted key=value parameters with the merchant key, this stub builds
            // prepayid from the order number, fixes appid and partnerid, and signs only the order
            // number, nonce and timestamp.
            return m("orderNo", o.orderNo, "appid", "wx-local", "partnerid", "local", "prepayid", "prepay_" + o.orderNo,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                    "sign", BackendServer.md5(o.orderNo + nonce + stamp).toUpperCase());
        }
        // Unlike an Alipay app order string, which carries app_id, method, biz_content and an RSA
        // sign, this form holds only the order number, the amount and the goods type, unsigned.
        return m("orderNo", o.orderNo, "form", "out_trade_no=" + o.orderNo + "&total_amount=" + amount
                + "&subject=" + o.goodsType);
    }
}
