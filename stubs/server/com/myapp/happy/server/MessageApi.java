// Part of the stand-in for the app's own backend (see BackendServer): the message centre (private
// messages, interactions, new fans, notices), unread counts, and the square's like/comment digest.
// Message text goes out URL-encoded, as the app's message lists decode it.
package com.myapp.happy.server;

import com.myapp.happy.util.UrlRes2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageApi extends Api {

    public MessageApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.getUserHaveMessageNum, UrlRes2.getUserMessageByType, UrlRes2.getUserHaveMessage,
                UrlRes2.getUserMessageList, UrlRes2.sendMessageToUser};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        int me = r.user.id;
        if (path.equals(UrlRes2.getUserHaveMessageNum)) {
            Map<String, Integer> unread = new LinkedHashMap<>();
            for (State.Message msg : s.messages) {
                if (msg.toUser == me && msg.isRead == 0) {
                    Integer n = unread.get(msg.messageType);
                    unread.put(msg.messageType, n == null ? 1 : n + 1);
                }
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : unread.entrySet()) {
                out.add(m("messageType", e.getKey(), "num", e.getValue()));
            }
            return out;
        } else if (path.equals(UrlRes2.getUserMessageByType)) {
            String type = r.str("messageType");
            if ("message".equals(type)) {
                return r.has("readForUser") ? chat(r, r.num("readForUser", 0)) : conversations(me);
            }
            List<State.Message> rows = new ArrayList<>();
            for (State.Message msg : s.messages) {
                if (msg.toUser == me && msg.messageType.equals(type)) {
                    rows.add(msg);
                }
            }
            List<Object> out = new ArrayList<>();
            for (State.Message msg : page(rows, r.page(), r.limit(10))) {
                out.add(bean(msg, msg.fromUser));
                msg.isRead = 1;
            }
            return out;
        } else if (path.equals(UrlRes2.getUserHaveMessage)) {
            int likes = 0, comments = 0;
            for (State.Message msg : s.messages) {
                if (msg.toUser == me && msg.isRead == 0 && msg.aboutMenID > 0) {
                    likes += "like".equals(msg.kind) ? 1 : 0;
                    comments += "comment".equals(msg.kind) ? 1 : 0;
                }
            }
            return likes + "|" + comments;
        } else if (path.equals(UrlRes2.getUserMessageList)) {
            return digest(r.user, r.num("messageType", 1) == 1);
        } else if (path.equals(UrlRes2.sendMessageToUser)) {
            State.User to = s.user(r.num("toUserId", 0));
            String text = r.text("message").trim();
            if (to == null || to.id == me || text.isEmpty()) {
                throw new ApiError(to == null || to.id == me ? "无法发送给该用户" : "请输入内容");
            }
            s.message(to.id, me, "message", "", text, "", 0, 0, 0, "");
            return "";
        }
        throw unknown(path);
    }

    /** MessageBean; userName and headImg are those of `who` (a user id, 0 for the official account). */
    private Map<String, Object> bean(State.Message msg, int who) {
        State.User u = s.user(who);
        return m("id", msg.id, "messageType", msg.messageType, "userName", u == null ? "官方通知" : u.disName,
                "headImg", u == null ? s.base + "/files/avatar.png" : u.photo, "messageContent", encode(msg.content),
                "messageDess", msg.dess, "timeStr", State.timeStr(msg.time), "fromUser", msg.fromUser,
                "isRead", msg.isRead, "num", 0, "aboutMenID", msg.aboutMenID, "aboutComID", msg.aboutComID,
                "aboutDataID", msg.aboutDataID, "dataType", msg.dataType);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** One row per person the caller exchanged private messages with: the latest one and the unread count. */
    private Object conversations(int me) {
        Map<Integer, Map<String, Object>> rows = new LinkedHashMap<>();
        for (State.Message msg : s.messages) {
            if (!"message".equals(msg.messageType) || (msg.toUser != me && msg.fromUser != me)) {
                continue;
            }
            int other = msg.toUser == me ? msg.fromUser : msg.toUser;
            Map<String, Object> row = rows.get(other);
            if (row == null) {
                row = bean(msg, other);
                row.put("fromUser", other);
                row.put("isRead", 1);
                rows.put(other, row);
            }
            if (msg.toUser == me && msg.isRead == 0) {
                row.put("num", (Integer) row.get("num") + 1);
                row.put("isRead", 0);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The private messages between the caller and `other`, a page back from the latest, oldest first. */
    private Object chat(Req r, int other) {
        int me = r.user.id;
        List<State.Message> rows = new ArrayList<>();
        for (State.Message msg : s.messages) {
            if ("message".equals(msg.messageType) && ((msg.toUser == me && msg.fromUser == other)
                    || (msg.toUser == other && msg.fromUser == me))) {
                rows.add(msg);
            }
        }
        List<State.Message> part = page(rows, r.page(), r.limit(10));
        Collections.reverse(part);
        List<Object> out = new ArrayList<>();
        for (State.Message msg : part) {
            out.add(bean(msg, msg.fromUser));
            if (msg.toUser == me) {
                msg.isRead = 1;
            }
        }
        return out;
    }

    /** The caller's moments with their likes (or their comments), for the square's message screen. */
    private Object digest(State.User me, boolean likes) {
        List<Object> out = new ArrayList<>();
        for (State.Moment mo : s.moments) {
            if (mo.pid != 0 || mo.userid != me.id) {
                continue;
            }
            List<Object> coll = new ArrayList<>(), replies = new ArrayList<>();
            if (likes) {
                String tail = ":" + mo.id;
                for (Map.Entry<String, Long> e : s.marks.entrySet()) {
                    if (e.getKey().startsWith("moment:") && e.getKey().endsWith(tail)) {
                        State.User u = s.user(Integer.parseInt(e.getKey().split(":")[1]));
                        if (u != null && e.getKey().split(":")[2].equals(String.valueOf(mo.id))) {
                            coll.add(m("userHeadImg", u.photo, "isVip", u.isVip, "userName", u.disName,
                                    "cTime", State.timeStr(e.getValue())));
                        }
                    }
                }
            } else {
                for (State.Moment c : s.moments) {
                    State.User u = s.user(c.userid);
                    if (c.pid == mo.id && u != null) {
                        replies.add(m("headImg", u.photo, "isVip", u.isVip, "userName", u.disName,
                                "uploadTimeStr", State.timeStr(c.time), "content", c.content));
                    }
                }
            }
            if (!coll.isEmpty() || !replies.isEmpty()) {
                out.add(m("headImg", me.photo, "userName", me.disName, "content", mo.content, "images", mo.images,
                        "collList", coll, "replyList", replies));
            }
        }
        for (State.Message msg : s.messages) {
            if (msg.toUser == me.id && msg.aboutMenID > 0 && msg.kind.equals(likes ? "like" : "comment")) {
                msg.isRead = 1;
            }
        }
        return out;
    }
}
