// Part of the stand-in for the app's own backend (see BackendServer): content items of every
// DataType and their categories, lists that page, filter and sort as the call asks, likes, uses and
// shares, publishing and deleting, the home page's banners, picks and hot search keys, rankings.
package com.myapp.happy.server;

import com.google.gson.JsonElement;
import com.myapp.happy.util.UrlRes2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ContentApi extends Api {

    public ContentApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.getDataList, UrlRes2.getDateType, UrlRes2.GetHeadTypes, UrlRes2.getBannerList,
                UrlRes2.recommendData, UrlRes2.GetHotSearchKey, UrlRes2.collectionData, UrlRes2.UploadDataFromUser,
                UrlRes2.deleteDataFromUser, UrlRes2.PreviewDuFromUser, UrlRes2.myZanList, UrlRes2.getRankingList,
                UrlRes2.GetWenZhaiMp3};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        if (path.equals(UrlRes2.getDataList)) {
            return dataList(r);
        } else if (path.equals(UrlRes2.getDateType)) {
            return categories(s, r.str("PValue"));
        } else if (path.equals(UrlRes2.GetHeadTypes)) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : categories(s, "HeadImageDataType")) {
                List<String> imgs = new ArrayList<>();
                for (State.Item i : s.items) {
                    if (i.typeIds.contains((Integer) c.get("id")) && !i.img.isEmpty() && imgs.size() < 4) {
                        imgs.add(i.img.split(";")[0]);
                    }
                }
                out.add(m("id", c.get("id"), "title", c.get("disName"), "imgs", imgs));
            }
            return out;
        } else if (path.equals(UrlRes2.getBannerList)) {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement b : s.banners) {
                String type = b.getAsJsonObject().get("bannerType").getAsString();
                if (!r.has("BannerType") || type.equals(r.str("BannerType"))) {
                    out.add(b);
                }
            }
            return page(out, 1, r.limit(10));
        } else if (path.equals(UrlRes2.recommendData)) {
            return m("imageData", picks("ImageDataType", r.user), "textData", picks("TextDataType", r.user),
                    "headImageData", picks("HeadImageDataType", r.user));
        } else if (path.equals(UrlRes2.GetHotSearchKey)) {
            List<Object> out = new ArrayList<>();
            JsonElement keys = s.hotSearch.get(r.str("Data"));
            if (keys != null) {
                for (JsonElement k : keys.getAsJsonArray()) {
                    out.add(m("disName", k.getAsString()));
                }
            }
            return out;
        } else if (path.equals(UrlRes2.collectionData)) {
            return collect(r);
        } else if (path.equals(UrlRes2.UploadDataFromUser)) {
            return publish(r);
        } else if (path.equals(UrlRes2.deleteDataFromUser)) {
            State.Item i = s.item(r.num("Data", 0));
            if (i == null || i.uploadUserId != r.user.id) {
                throw new ApiError("只能删除自己发布的内容");
            }
            s.items.remove(i);
            for (Iterator<State.Comment> it = s.comments.iterator(); it.hasNext(); ) {
                if (it.next().dataId == i.id) {
                    it.remove();
                }
            }
            return "";
        } else if (path.equals(UrlRes2.PreviewDuFromUser)) {
            return preview(r.str("bgImgKey"), r.text("title"), r.text("content"));
        } else if (path.equals(UrlRes2.myZanList)) {
            return userList(r);
        } else if (path.equals(UrlRes2.getRankingList)) {
            return ranking(r.str("Data"));
        } else if (path.equals(UrlRes2.GetWenZhaiMp3)) {
            return s.wenZhaiMp3;
        }
        throw unknown(path);
    }

    /** The top-level categories of a DataType, each with its sub-categories as childrens. */
    public static List<Map<String, Object>> categories(State s, String pValue) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Category c : s.categories) {
            if (c.pid == 0 && c.pValue.equals(pValue)) {
                Map<String, Object> bean = category(c);
                List<Object> children = new ArrayList<>();
                for (State.Category x : s.categories) {
                    if (x.pid == c.id) {
                        children.add(category(x));
                    }
                }
                bean.put("childrens", children);
                out.add(bean);
            }
        }
        return out;
    }

    private static Map<String, Object> category(State.Category c) {
        return m("id", c.id, "disName", c.disName, "disValue", c.disValue, "idpath", c.idpath, "memo", c.memo,
                "memo2", c.memo2);
    }

    private Object dataList(Req r) {
        String type = r.str("DataType");
        int dataId = r.num("DataId", 0), typeId = r.num("TypeId", 0), uploader = r.num("UploadUserId", 0);
        int about = r.num("aboutDataId", 0), commenter = r.num("commentUserId", 0);
        String key = r.str("SearchKey").trim();
        String begin = r.str("BeginTime"), end = r.str("EndTime");
        String order = r.str("OrderBy");
        List<State.Item> list = new ArrayList<>();
        for (State.Item i : s.items) {
            String time = State.fmt(i.time, "yyyy-MM-dd HH:mm:ss");
            if ((!type.isEmpty() && !type.equals(i.dataType)) || (dataId != 0 && i.id != dataId)
                    || (typeId > 0 && !i.typeIds.contains(typeId)) || (uploader != 0 && i.uploadUserId != uploader)
                    || (about != 0 && i.aboutData != about) || (commenter != 0 && !commented(commenter, i.id))
                    || (!key.isEmpty() && !(i.titile + " " + i.describe + " " + s.categoryNames(i.typeIds)).contains(key))
                    || (!begin.isEmpty() && time.compareTo(begin) < 0) || (!end.isEmpty() && time.compareTo(end) > 0)
                    || ("follow".equals(order) && (r.user == null || !s.follows(r.user.id, i.uploadUserId)))) {
                continue;
            }
            list.add(i);
        }
        sort(list, order, r.user);
        List<Object> out = new ArrayList<>();
        for (State.Item i : page(list, r.page(), r.limit(10))) {
            out.add(s.itemBean(i, r.user));
        }
        return out;
    }

    private boolean commented(int userId, int itemId) {
        for (State.Comment c : s.comments) {
            if (c.userid == userId && c.dataId == itemId) {
                return true;
            }
        }
        return false;
    }

    /** hot: most liked; rec: picked first; ran: a mix fixed per user and day; else newest first. */
    private void sort(List<State.Item> list, String order, final State.User viewer) {
        final String mix = (viewer == null ? 0 : viewer.id) + State.today();
        final Map<Integer, Integer> likes = new HashMap<>();
        for (State.Item i : list) {
            likes.put(i.id, s.countLikes(i.id));
        }
        Comparator<State.Item> newest = new Comparator<State.Item>() {
            @Override
            public int compare(State.Item a, State.Item b) {
                return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
            }
        };
        Collections.sort(list, newest);
        if ("hot".equals(order)) {
            Collections.sort(list, new Comparator<State.Item>() {
                @Override
                public int compare(State.Item a, State.Item b) {
                    return likes.get(b.id) + b.useNum - likes.get(a.id) - a.useNum;
                }
            });
        } else if ("rec".equals(order)) {
            Collections.sort(list, new Comparator<State.Item>() {
                @Override
                public int compare(State.Item a, State.Item b) {
                    return b.rec - a.rec;
                }
            });
        } else if ("ran".equals(order)) {
            Collections.sort(list, new Comparator<State.Item>() {
                @Override
                public int compare(State.Item a, State.Item b) {
                    return BackendServer.md5(mix + a.id).compareTo(BackendServer.md5(mix + b.id));
                }
            });
        }
    }

    private List<Object> picks(String type, State.User viewer) {
        List<State.Item> list = new ArrayList<>();
        for (State.Item i : s.items) {
            if (i.dataType.equals(type)) {
                list.add(i);
            }
        }
        sort(list, "rec", viewer);
        List<Object> out = new ArrayList<>();
        for (State.Item i : page(list, 1, 6)) {
            out.add(s.itemBean(i, viewer));
        }
        return out;
    }

    /**
     * colleTye 1 toggles the caller's like (of one entry when "index" is sent), -1 and 2 take it
     * back, 3 counts a use (paid in beans when useDouDown is 1), 4 a share, 5 a view. Answers the
     * new count.
     */
    private Object collect(Req r) throws ApiError {
        State.Item i = s.item(r.num("dataId", 0));
        if (i == null) {
            throw new ApiError("内容不存在");
        }
        State.User u = r.user;
        String like = "item:" + u.id + ":" + i.id + (r.has("index") ? "#" + r.num("index", 0) : "");
        int type = r.num("colleTye", 0);
        if (type == 1) {
            if (s.toggle(like)) {
                s.message(i.uploadUserId, u.id, "user", "like", u.disName + "赞了你的作品", i.titile, 0, 0, i.id,
                        i.dataType);
                s.doTask(u, "NewDianZan");
            }
        } else if (type == -1 || type == 2) {
            s.marks.remove(like);
        } else if (type == 3) {
            if ("1".equals(r.str("useDouDown")) && i.integral > 0) {
                s.beans(u, -i.integral, "下载素材", i.titile, i.uploadUserId);
            }
            i.useNum++;
            s.marks.remove("use:" + u.id + ":" + i.id);
            s.marks.put("use:" + u.id + ":" + i.id, System.currentTimeMillis());
            s.doTask(u, "NewXiaZai");
            return String.valueOf(i.useNum);
        } else if (type == 4) {
            // The screens show an item's shares as reprintNum.
            i.shareNum++;
            i.reprintNum++;
            return String.valueOf(i.shareNum);
        } else if (type == 5) {
            i.readNum++;
            return String.valueOf(i.readNum);
        } else {
            throw new ApiError("未知操作");
        }
        int n = 0;
        String tail = ":" + i.id + (r.has("index") ? "#" + r.num("index", 0) : "");
        for (String k : s.marks.keySet()) {
            n += k.startsWith("item:") && k.endsWith(tail) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    private Object publish(Req r) throws ApiError {
        String type = r.str("type");
        if (type.isEmpty()) {
            throw new ApiError("缺少类型");
        }
        State.Item i = new State.Item();
        i.id = s.nextId();
        i.dataType = type;
        i.uploadUserId = r.user.id;
        i.time = System.currentTimeMillis();
        i.titile = r.text("title");
        i.describe = r.text("des");
        i.bgColor = r.str("bgColor");
        i.aboutData = r.num("aboutDataId", 0);
        for (String t : r.list(r.has("typeItemIds") ? "typeItemIds" : "Data")) {
            try {
                if (Integer.parseInt(t) > 0) {
                    i.typeIds.add(Integer.parseInt(t));
                }
            } catch (NumberFormatException e) {
                // not a category id
            }
        }
        List<String> images = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        List<String> files = r.list("imgs");
        files.addAll(r.list("videos"));
        for (String f : files) {
            List<String> to = f.toLowerCase().endsWith(".mp4") ? videos : images;
            if (!to.contains(f)) {
                to.add(f);
            }
        }
        i.img = s.urls(images);
        if (!videos.isEmpty()) {
            i.mp4Path = s.url(videos.get(0));
            i.videoPath = i.mp4Path;
            i.coverImg = i.mp4Path.substring(0, i.mp4Path.length() - 4) + "_0.jpg";
            i.img = i.img.isEmpty() ? i.coverImg : i.img;
        }
        i.mp3Path = s.urls(r.list("mp3"));
        s.items.add(0, i);
        String[][] tasks = {{"HeadImageDataType", "NewFaTouXiang"}, {"TextDataType", "NewFaWenAn"},
                {"EverydayTextDataType", "NewFaJinJu"}, {"ReadDataType", "NewFaShuZhai"}};
        for (String[] t : tasks) {
            if (t[0].equals(type)) {
                s.doTask(r.user, t[1]);
            }
        }
        return String.valueOf(i.id);
    }

    /** The background picture with the title and text drawn on it, as base64 PNG. */
    private Object preview(String bgKey, String title, String content) throws ApiError {
        String key = bgKey.startsWith(s.base) ? bgKey.substring(s.base.length() + 1) : bgKey;
        File bg = com.tencent.cos.xml.CosXmlService.objectFile(key);
        if (!bg.isFile()) {
            bg = new File(s.dir, key.startsWith("files/") ? key : "files/yellow.png");
        }
        try {
            BufferedImage back = ImageIO.read(bg);
            BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.drawImage(back, 0, 0, 360, 640, null);
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
            g.drawString(title, 24, 60);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
            int y = 100;
            for (String line : content.split("\n")) {
                for (int at = 0; at < line.length() && y < 620; at += 18, y += 26) {
                    g.drawString(line.substring(at, Math.min(line.length(), at + 18)), 24, y);
                }
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception | Error e) {
            // No text drawing on this machine: the plain background stands for the preview.
            try {
                return Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(bg.toPath()));
            } catch (Exception io) {
                throw new ApiError("预览生成失败");
            }
        }
    }

    /** DataType 1: the items the caller liked; 3: the items the caller used; newest mark first. */
    private Object userList(Req r) {
        String prefix = (r.num("DataType", 1) == 3 ? "use:" : "item:") + r.user.id + ":";
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> keys = new ArrayList<>(s.marks.keySet());
        Collections.reverse(keys);
        for (String k : keys) {
            if (k.startsWith(prefix) && !k.contains("#")) {
                State.Item i = s.item(Integer.parseInt(k.substring(prefix.length())));
                if (i != null) {
                    Map<String, Object> bean = s.itemBean(i, r.user);
                    bean.put("colleTime", State.timeStr(s.marks.get(k)));
                    out.add(bean);
                }
            }
        }
        return page(out, r.page(), r.limit(20));
    }

    /** data: most items published; zan: most likes received; shang: most gift value received. */
    private Object ranking(final String kind) {
        final Map<Integer, Integer> score = new HashMap<>();
        for (State.User u : s.users) {
            int n = 0;
            if ("data".equals(kind)) {
                for (State.Item i : s.items) {
                    n += i.uploadUserId == u.id ? 1 : 0;
                }
            } else if ("zan".equals(kind)) {
                n = s.likesReceived(u);
            } else if ("shang".equals(kind)) {
                for (State.GiftLog g : s.gifts) {
                    n += g.toUser == u.id ? g.num * (s.conf("GiftConfig", g.giftId) == null ? 0 : Integer.parseInt(s.conf("GiftConfig", g.giftId).disValue)) : 0;
                }
            }
            if (n > 0) {
                score.put(u.id, n);
            }
        }
        List<Integer> ids = new ArrayList<>(score.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return score.get(b) - score.get(a);
            }
        });
        List<Object> out = new ArrayList<>();
        for (int at = 0; at < ids.size() && at < 20; at++) {
            State.User u = s.user(ids.get(at));
            out.add(m("id", at + 1, "listSort", at + 1, "listType", kind, "listNum", score.get(u.id),
                    "listData", String.valueOf(score.get(u.id)), "userId", u.id, "userName", u.disName,
                    "userHeadImg", u.photo, "empiricalLevel", u.empiricalLevel,
                    "empiricalDisname", u.empiricalDisname, "empiricalValue", String.valueOf(u.empiricalValue)));
        }
        return out;
    }
}
