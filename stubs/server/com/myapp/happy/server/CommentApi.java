// Part of the stand-in for the app's own backend (see BackendServer): comments on content items,
// replies under a top-level comment, comment likes, and the messages they send.
package com.myapp.happy.server;

import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentApi extends Api {

    public CommentApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.commentsList, UrlRes2.sendComments, UrlRes2.deleteDataCommentFromUser,
                UrlRes2.FAVOR_DATA_COMMENT};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        if (path.equals(UrlRes2.commentsList)) {
            return list(r);
        } else if (path.equals(UrlRes2.sendComments)) {
            return send(r);
        } else if (path.equals(UrlRes2.deleteDataCommentFromUser)) {
            State.Comment c = s.comment(r.num("Data", 0));
            if (c == null || c.userid != r.user.id) {
                throw new ApiError("只能删除自己的评论");
            }
            for (Iterator<State.Comment> it = s.comments.iterator(); it.hasNext(); ) {
                State.Comment x = it.next();
                if (x == c || x.pid == c.id) {
                    it.remove();
                }
            }
            return "";
        } else if (path.equals(UrlRes2.FAVOR_DATA_COMMENT)) {
            State.Comment c = s.comment(r.num("Data", 0));
            if (c == null) {
                throw new ApiError("评论不存在");
            }
            s.toggle("comment:" + r.user.id + ":" + c.id);
            return String.valueOf(s.countSuffix("comment:", c.id));
        }
        throw unknown(path);
    }

    /**
     * With pid: the replies under that comment, oldest first, without ignoreCommId. Without: the
     * item's top-level comments (Order "hot" by likes, else newest first); a CommId sent from a
     * message puts its top-level comment first, carrying the linked reply as its childrens.
     */
    private Object list(Req r) {
        int dataId = r.num("DataId", 0), pid = r.num("pid", 0);
        List<State.Comment> rows = new ArrayList<>();
        if (pid != 0) {
            int ignore = r.num("ignoreCommId", 0);
            for (State.Comment c : s.comments) {
                if (c.pid == pid && c.id != ignore) {
                    rows.add(c);
                }
            }
            Collections.sort(rows, new Comparator<State.Comment>() {
                @Override
                public int compare(State.Comment a, State.Comment b) {
                    return Long.compare(a.time, b.time);
                }
            });
        } else {
            for (State.Comment c : s.comments) {
                if (c.dataId == dataId && c.pid == 0) {
                    rows.add(c);
                }
            }
            final boolean hot = "hot".equals(r.str("Order"));
            Collections.sort(rows, new Comparator<State.Comment>() {
                @Override
                public int compare(State.Comment a, State.Comment b) {
                    if (hot && s.countSuffix("comment:", a.id) != s.countSuffix("comment:", b.id)) {
                        return s.countSuffix("comment:", b.id) - s.countSuffix("comment:", a.id);
                    }
                    return Long.compare(b.time, a.time);
                }
            });
        }
        State.Comment linked = s.comment(r.num("CommId", 0));
        State.Comment top = linked == null ? null : linked.pid == 0 ? linked : s.comment(linked.pid);
        if (pid == 0 && top != null && rows.remove(top)) {
            rows.add(0, top);
        }
        List<Object> list = new ArrayList<>();
        for (State.Comment c : page(rows, r.page(), r.limit(10))) {
            Map<String, Object> bean = bean(c, r.user);
            List<Object> children = new ArrayList<>();
            if (c == top && linked != top) {
                children.add(bean(linked, r.user));
            }
            bean.put("childrens", children);
            list.add(bean);
        }
        return m("totalCount", rows.size(), "list", list);
    }

    private Object send(Req r) throws ApiError {
        State.Item item = s.item(r.num("dataId", 0));
        String text = r.text("content").trim();
        if (item == null || text.isEmpty()) {
            throw new ApiError(item == null ? "内容不存在" : "请输入评论内容");
        }
        State.Comment c = new State.Comment();
        c.id = s.nextId();
        c.dataId = item.id;
        c.userid = r.user.id;
        c.content = text;
        c.time = System.currentTimeMillis();
        State.Comment parent = s.comment(r.num("pid", 0));
        if (parent != null) {
            // A reply to a reply sits under the same top-level comment, addressed to its author.
            c.pid = parent.pid == 0 ? parent.id : parent.pid;
            c.toUserId = parent.userid;
        }
        s.comments.add(0, c);
        int to = parent != null ? parent.userid : item.uploadUserId;
        s.message(to, r.user.id, "user", "comment", text, parent != null ? "回复了你的评论" : "评论了你的作品",
                0, c.id, item.id, item.dataType);
        s.doTask(r.user, "NewPingLun");
        return bean(c, r.user);
    }

    /** PingLunBean (and CommentBean.ListBean). */
    private Map<String, Object> bean(State.Comment c, State.User viewer) {
        State.User u = s.user(c.userid);
        State.User to = s.user(c.toUserId);
        int replies = 0;
        for (State.Comment x : s.comments) {
            replies += x.pid == c.id ? 1 : 0;
        }
        return m("id", c.id, "dataId", c.dataId, "pid", c.pid, "userid", c.userid,
                "UserName", u == null ? "" : u.disName, "UserHeadImg", u == null ? "" : u.photo,
                "sex", u == null ? 0 : u.sex, "isVip", u == null ? 0 : u.isVip,
                "empiricalLevel", u == null ? 1 : u.empiricalLevel, "empiricalDisname", u == null ? "" : u.empiricalDisname,
                "empiricalValue", u == null ? 0 : u.empiricalValue, "comment", c.content,
                "commentTime", State.timeStr(c.time), "timeStr", State.timeStr(c.time),
                "admireNum", s.countSuffix("comment:", c.id),
                "agree", viewer != null && s.marks.containsKey("comment:" + viewer.id + ":" + c.id) ? 1 : 0,
                "replyNum", replies, "toUserId", c.toUserId, "toUserName", to == null ? "" : to.disName,
                "toHeadImg", to == null ? "" : to.photo, "state", 1, "commId", 0);
    }
}
