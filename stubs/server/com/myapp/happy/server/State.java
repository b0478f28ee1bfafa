// Part of the stand-in for the app's own backend (see BackendServer): everything the backend holds,
// in memory, seeded from stubs/server/seed.json ("{base}" in it becomes the server's own address),
// and the bean shapes every area answers with.
package com.myapp.happy.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    /** A stored record that is looked up by its id. */
    public static class Row {
        public int id;
    }

    public static class User extends Row {
        public int sex, authorLevel, empiricalLevel = 1, empiricalValue, isVip;
        public String phone = "", deviceUUID = "", disName = "", photo = "", userMemo = "", tags = "", yqCode = "";
        public String wxToken = "", qqToken = "", empiricalDisname = "新手", userRank = "LV1", vipEndTime = "";
        public double douNum, authorMoney;
    }

    /** A category (PValue = the DataType it sorts); pid links a sub-category to its parent. */
    public static class Category extends Row {
        public int pid;
        public String pValue = "", disName = "", disValue = "", idpath = "", memo = "", memo2 = "";
    }

    /** A content item of one DataType; img, mp3Path and videoPath may hold several URLs cut by ';'. */
    public static class Item extends Row {
        public int uploadUserId, integral, aboutData, useNum, shareNum, readNum, reprintNum, rec, ago;
        public String dataType = "", titile = "", describe = "", img = "", mp3Path = "", videoPath = "";
        public String mp4Path = "", coverImg = "", bgColor = "", from = "app";
        public List<Integer> typeIds = new ArrayList<>();
        public long time;
    }

    /** A comment on an item; pid is the comment it answers (0 for a top-level one). */
    public static class Comment extends Row {
        public int dataId, pid, userid, toUserId, ago;
        public String content = "";
        public long time;
    }

    /** A moment (pid 0), or a comment on one (pid = the moment or the comment it answers). */
    public static class Moment extends Row {
        public int pid, userid, toUserId, shareNum, ago;
        public String content = "", images = "", videoPath = "", mp3Path = "";
        public long time;
    }

    /** messageType: message (private), user (likes, comments, gifts), fans, system. */
    public static class Message {
        public int id, toUser, fromUser, isRead, aboutMenID, aboutComID, aboutDataID;
        public String messageType = "system", kind = "", content = "", dess = "", dataType = "";
        public long time;
    }

    /** One entry of a config list (GetConfigByKey, prices, gifts). */
    public static class Conf extends Row {
        public String disName = "", disValue = "", memo = "", memo2 = "";
    }

    /** no: daily limit; -1 marks a one-time starter task. */
    public static class Task {
        public int id, no, integral;
        public String code = "", disName = "", btnText = "", memo = "", img = "";
    }

    public static class Good extends Row {
        public int goodsPrice, stock, needShip, enabled = 1;
        public String goodsDisplay = "", goodsImgs = "";
    }

    public static class Follow {
        public int from, to;
        public long time;
    }

    public static class Order {
        public String orderNo, payType, goodsType, vipId, data;
        public int userId;
        public double amount;
        public boolean paid;
        public long time;
    }

    /** A bean (悦豆) movement: reType 1 in, 2 out. */
    public static class BeanLog {
        public int userId, otherUserId, reType;
        public double num;
        public String itemType, objName;
        public long time;
    }

    public static class WalletLog {
        public int userId, inOrOut;
        public double amount;
        public String itemName;
        public long time;
    }

    public static class Cash {
        public int userId, state;
        public double money;
        public String account, errMsg = "";
        public long time;
    }

    public static class GiftLog {
        public int fromUser, toUser, giftId, num;
        public long time;
    }

    public static class ShopBuy {
        public int userId, goodsId, num, state;
        public String name, phone, address;
        public long time;
    }

    /** A custom-avatar record of the bought list. */
    public static class Bill {
        public int userId, isJi, state;
        public double price;
        public String txImgs, txTitle, goodsDes;
        public long time;
    }

    public static class Sign {
        public String lastDate = "", month = "";
        public int streak, monthCount;
    }

    public static class Unlock {
        public int userId;
        public String actionType, actionId, useType;
        public boolean used;
        public long time;
    }

    // Seeded.
    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Item> items = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Moment> moments = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public Map<String, List<Conf>> config = new HashMap<>();
    public List<Conf> vipPrices = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    public List<Good> shopGoods = new ArrayList<>();
    public List<String> welcome = new ArrayList<>();
    public JsonArray banners = new JsonArray(), adConfig = new JsonArray(), appUpdate = new JsonArray();
    public JsonArray wenZhaiMp3 = new JsonArray(), touxiangGoods = new JsonArray(), hongbaoGoods = new JsonArray();
    public JsonObject appConfig = new JsonObject(), hotSearch = new JsonObject(), unlockActions = new JsonObject();
    public String actionEnabled = "";

    // Made at run time.
    public Map<String, Integer> tokens = new HashMap<>();
    public Map<String, String> smsCodes = new HashMap<>();
    /** Likes and uses by key: "item:user:id[#index]", "use:user:id", "comment:user:id", "moment:user:id". */
    public Map<String, Long> marks = new LinkedHashMap<>();
    public List<Message> messages = new ArrayList<>();
    public List<Follow> looks = new ArrayList<>();
    public List<GiftLog> gifts = new ArrayList<>();
    public List<BeanLog> beanLogs = new ArrayList<>();
    public List<WalletLog> walletLogs = new ArrayList<>();
    public List<Cash> cashes = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<ShopBuy> shopBuys = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<Unlock> unlocks = new ArrayList<>();
    public List<Map<String, String>> reports = new ArrayList<>();
    public Map<Integer, Sign> signs = new HashMap<>();
    /** Task uses by "user:code:day" (daily tasks) or "user:code" (starter tasks). */
    public Map<String, Integer> taskUses = new HashMap<>();

    public transient String base;
    public transient File dir;
    private transient int lastId = 1000;

    public static State load(String base, File dir) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        State s = new Gson().fromJson(text.replace("{base}", base), State.class);
        s.base = base;
        s.dir = dir;
        long now = System.currentTimeMillis();
        for (User u : s.users) {
            s.lastId = Math.max(s.lastId, u.id);
        }
        for (Item i : s.items) {
            i.time = now - i.ago * 60000L;
            s.lastId = Math.max(s.lastId, i.id);
        }
        for (Comment c : s.comments) {
            c.time = now - c.ago * 60000L;
            s.lastId = Math.max(s.lastId, c.id);
        }
        for (Moment mo : s.moments) {
            mo.time = now - mo.ago * 60000L;
            s.lastId = Math.max(s.lastId, mo.id);
        }
        for (User u : s.users) {
            s.welcome(u);
        }
        return s;
    }

    public int nextId() {
        return ++lastId;
    }

    public static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String timeStr(long time) {
        return fmt(time, "yyyy-MM-dd HH:mm");
    }

    public static String today() {
        return fmt(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** A stored key or path as an address on this server; full URLs stay as they are. */
    public String url(String keyOrUrl) {
        if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.startsWith("http")) {
            return keyOrUrl == null ? "" : keyOrUrl;
        }
        return base + "/" + (keyOrUrl.startsWith("/") ? keyOrUrl.substring(1) : keyOrUrl);
    }

    public String urls(List<String> keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(sb.length() > 0 ? ";" : "").append(url(k));
        }
        return sb.toString();
    }

    public User user(int id) {
        return byId(users, id);
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    public String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public User newUser() {
        User u = new User();
        u.id = nextId();
        u.disName = "悦友" + u.id;
        u.photo = base + "/files/avatar.png";
        users.add(u);
        welcome(u);
        return u;
    }

    private void welcome(User u) {
        for (String w : welcome) {
            message(u.id, 0, "system", "", w, "官方通知", 0, 0, 0, "");
        }
    }

    public Item item(int id) {
        return byId(items, id);
    }

    public Comment comment(int id) {
        return byId(comments, id);
    }

    public Moment moment(int id) {
        return byId(moments, id);
    }

    public Category category(int id) {
        return byId(categories, id);
    }

    /** Entry `id` of config list `key`. */
    public Conf conf(String key, int id) {
        List<Conf> list = config.get(key);
        return list == null ? null : byId(list, id);
    }

    /** The row with the id, or null. */
    public static <T extends Row> T byId(List<T> rows, int id) {
        for (T row : rows) {
            if (row.id == id) {
                return row;
            }
        }
        return null;
    }

    public boolean follows(int from, int to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) {
                return true;
            }
        }
        return false;
    }

    /** Marks key ("like" and the like) when absent, removes it when present; true when now set. */
    public boolean toggle(String key) {
        if (marks.remove(key) != null) {
            return false;
        }
        marks.put(key, System.currentTimeMillis());
        return true;
    }

    /** Moves beans; an outgoing move larger than the balance is refused. */
    public void beans(User u, double delta, String itemType, String objName, int otherUserId) throws ApiError {
        if (delta < 0 && u.douNum + delta < 0) {
            throw new ApiError(2, "悦豆不足");
        }
        u.douNum += delta;
        BeanLog log = new BeanLog();
        log.userId = u.id;
        log.otherUserId = otherUserId;
        log.reType = delta >= 0 ? 1 : 2;
        log.num = Math.abs(delta);
        log.itemType = itemType;
        log.objName = objName;
        log.time = System.currentTimeMillis();
        beanLogs.add(0, log);
    }

    public void message(int to, int from, String type, String kind, String content, String dess,
                        int momentId, int commentId, int dataId, String dataType) {
        if (to == from && from != 0) {
            return;
        }
        Message msg = new Message();
        msg.id = nextId();
        msg.toUser = to;
        msg.fromUser = from;
        msg.messageType = type;
        msg.kind = kind;
        msg.content = content;
        msg.dess = dess;
        msg.aboutMenID = momentId;
        msg.aboutComID = commentId;
        msg.aboutDataID = dataId;
        msg.dataType = dataType;
        msg.time = System.currentTimeMillis();
        messages.add(0, msg);
    }

    public Task task(String codeOrId) {
        for (Task t : tasks) {
            if (t.code.equals(codeOrId) || String.valueOf(t.id).equals(codeOrId)) {
                return t;
            }
        }
        return null;
    }

    public String taskKey(User u, Task t) {
        return u.id + ":" + t.code + (t.no == -1 ? "" : ":" + today());
    }

    public int taskUse(User u, Task t) {
        Integer n = taskUses.get(taskKey(u, t));
        return n == null ? 0 : n;
    }

    /** Counts one use of a task and pays its reward: 1 done, 0 limit reached, -1 no such task. */
    public int doTask(User u, String codeOrId) throws ApiError {
        Task t = task(codeOrId);
        if (t == null) {
            return -1;
        }
        int used = taskUse(u, t);
        if (used >= Math.abs(t.no)) {
            return 0;
        }
        taskUses.put(taskKey(u, t), used + 1);
        if (t.integral > 0) {
            beans(u, t.integral, t.disName, "任务奖励", 0);
        }
        return 1;
    }

    public int likesReceived(User u) {
        int n = 0;
        for (Item i : items) {
            if (i.uploadUserId == u.id) {
                n += countLikes(i.id);
            }
        }
        for (Moment mo : moments) {
            if (mo.userid == u.id && mo.pid == 0) {
                n += countSuffix("moment:", mo.id);
            }
        }
        return n;
    }

    public int countLikes(int itemId) {
        return countSuffix("item:", itemId);
    }

    /** Keys "prefix<user>:<id>" for one id. */
    public int countSuffix(String prefix, int id) {
        int n = 0;
        String tail = ":" + id;
        for (String k : marks.keySet()) {
            if (k.startsWith(prefix) && k.endsWith(tail) && k.indexOf(':', prefix.length()) == k.lastIndexOf(':')) {
                n++;
            }
        }
        return n;
    }

    public String categoryNames(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) {
            Category c = category(id);
            if (c != null) {
                sb.append(sb.length() > 0 ? "," : "").append(c.disName);
            }
        }
        return sb.toString();
    }

    /** UserMsgBean as seen by viewer (null: by the user himself). */
    public Map<String, Object> userBean(User u, User viewer) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", u.id);
        b.put("phone", u.phone);
        b.put("disName", u.disName);
        b.put("photo", u.photo);
        b.put("sex", u.sex);
        b.put("userMemo", u.userMemo);
        b.put("tags", u.tags);
        b.put("yqCode", u.yqCode);
        b.put("WXToken", u.wxToken);
        b.put("QQToken", u.qqToken);
        b.put("isVip", u.isVip);
        b.put("vipEndTime", u.vipEndTime);
        b.put("douNum", u.douNum);
        b.put("authorMoney", u.authorMoney);
        b.put("authorLevel", u.authorLevel);
        b.put("integral", (int) u.douNum);
        b.put("empiricalLevel", u.empiricalLevel);
        b.put("empiricalDisname", u.empiricalDisname);
        b.put("empiricalStep", (u.empiricalValue % 100) + "/100");
        b.put("userRank", u.userRank);
        int following = 0, fans = 0;
        for (Follow f : follows) {
            following += f.from == u.id ? 1 : 0;
            fans += f.to == u.id ? 1 : 0;
        }
        int looks = 0;
        for (Follow l : this.looks) {
            looks += l.to == u.id ? 1 : 0;
        }
        b.put("followNum", following);
        b.put("fansNum", fans);
        b.put("admireNum", likesReceived(u));
        b.put("lookMeNum", looks);
        if (viewer != null) {
            b.put("isfollow", follows(viewer.id, u.id) ? 1 : 0);
            b.put("followUser", follows(viewer.id, u.id) ? 1 : 0);
        }
        return b;
    }

    /** SucaiBean as seen by viewer. */
    public Map<String, Object> itemBean(Item i, User viewer) {
        User up = user(i.uploadUserId);
        int vid = viewer == null ? 0 : viewer.id;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", i.id);
        b.put("dataType", i.dataType);
        b.put("titile", i.titile);
        b.put("describe", i.describe);
        b.put("img", i.img);
        b.put("mp3Path", i.mp3Path);
        b.put("videoPath", i.videoPath);
        b.put("mp4Path", i.mp4Path);
        b.put("coverImg", i.coverImg);
        b.put("bgColor", i.bgColor);
        b.put("from", i.from);
        StringBuilder ids = new StringBuilder();
        for (Integer t : i.typeIds) {
            ids.append(',').append(t);
        }
        b.put("typeIds", ids.toString());
        String names = categoryNames(i.typeIds);
        b.put("typeNames", names);
        b.put("TypeName", names.contains(",") ? names.substring(0, names.indexOf(',')) : names);
        b.put("uploadUserId", i.uploadUserId);
        b.put("userid", i.uploadUserId);
        b.put("UserName", up == null ? "" : up.disName);
        b.put("photo", up == null ? "" : up.photo);
        b.put("sex", up == null ? 0 : up.sex);
        b.put("isVip", up == null ? 0 : up.isVip);
        b.put("empiricalLevel", up == null ? 1 : up.empiricalLevel);
        b.put("empiricalDisname", up == null ? "" : up.empiricalDisname);
        b.put("empiricalValue", up == null ? 0 : up.empiricalValue);
        b.put("userRank", up == null ? "" : up.userRank);
        b.put("followUser", up != null && follows(vid, up.id) ? 1 : 0);
        b.put("uploadTime", fmt(i.time, "yyyy-MM-dd HH:mm:ss"));
        b.put("uploadTimeStr", timeStr(i.time));
        b.put("timeStr", timeStr(i.time));
        b.put("agree", marks.containsKey("item:" + vid + ":" + i.id) ? 1 : 0);
        b.put("admireNum", countLikes(i.id));
        int replies = 0;
        for (Comment c : comments) {
            replies += c.dataId == i.id ? 1 : 0;
        }
        b.put("replyNum", replies);
        b.put("useNum", i.useNum);
        b.put("shareNum", i.shareNum);
        b.put("readNum", i.readNum);
        b.put("reprintNum", i.reprintNum);
        b.put("collNum", countLikes(i.id));
        b.put("coll", marks.containsKey("item:" + vid + ":" + i.id) ? 1 : 0);
        b.put("integral", i.integral);
        b.put("aboutData", i.aboutData);
        b.put("isExamine", 1);
        b.put("enabled", 1);
        // Per-entry likes of a text collection ("index" of CollectionData).
        Map<String, Integer> agree = new HashMap<>(), admire = new HashMap<>();
        String prefix = "item:" + vid + ":" + i.id + "#";
        for (String k : marks.keySet()) {
            if (k.startsWith("item:") && k.contains(":" + i.id + "#")) {
                String index = k.substring(k.indexOf('#') + 1);
                Integer n = admire.get(index);
                admire.put(index, n == null ? 1 : n + 1);
                if (k.startsWith(prefix)) {
                    agree.put(index, 1);
                }
            }
        }
        b.put("groupText_agree", agree);
        b.put("groupText_admireNum", admire);
        return b;
    }

    /** A JPEG or PNG sent as "data:image/...;base64,..." (or bare base64), stored under key. */
    public String storeImage(String dataUri, String key) throws ApiError {
        String b64 = dataUri.contains("base64,") ? dataUri.substring(dataUri.indexOf("base64,") + 7) : dataUri;
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(b64);
            File f = com.tencent.cos.xml.CosXmlService.objectFile(key);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), bytes);
        } catch (IllegalArgumentException | IOException e) {
            throw new ApiError("图片数据无效");
        }
        return url(key);
    }
}
