// Part of the stand-in for the app's own backend (see BackendServer): moments (the square's posts),
// their comments and replies (moments with a pid), likes, and the messages they send.
package com.myapp.happy.server;

import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MomentApi extends Api {

    public MomentApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.getMomentsList, UrlRes2.momentsCollection, UrlRes2.sendMoments,
                UrlRes2.deleteMoments};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        if (path.equals(UrlRes2.getMomentsList)) {
            if (r.num("pid", 0) != 0) {
                return comments(r);
            }
            List<State.Moment> rows = new ArrayList<>();
            int only = r.num("MomentId", 0), uploader = r.num("UploadUserId", 0);
            boolean followed = "guanzhu".equals(r.str("order"));
            for (State.Moment mo : s.moments) {
                if (mo.pid == 0 && (only == 0 || mo.id == only) && (uploader == 0 || mo.userid == uploader)
                        && (!followed || s.follows(r.user.id, mo.userid))) {
                    rows.add(mo);
                }
            }
            sort(rows, false);
            List<Object> out = new ArrayList<>();
            for (State.Moment mo : page(rows, r.page(), r.limit(10))) {
                out.add(bean(mo, r.user));
            }
            return out;
        } else if (path.equals(UrlRes2.momentsCollection)) {
            State.Moment mo = s.moment(r.num("momId", 0));
            if (mo == null) {
                throw new ApiError("动态不存在");
            }
            String key = "moment:" + r.user.id + ":" + mo.id;
            if (r.num("cType", 1) == -1) {
                s.marks.remove(key);
            } else if (!s.marks.containsKey(key)) {
                s.marks.put(key, System.currentTimeMillis());
                s.message(mo.userid, r.user.id, "user", "like", r.user.disName + "赞了你的动态", "", top(mo).id,
                        mo.pid == 0 ? 0 : mo.id, 0, "");
            }
            return String.valueOf(s.countSuffix("moment:", mo.id));
        } else if (path.equals(UrlRes2.sendMoments)) {
            return send(r);
        } else if (path.equals(UrlRes2.deleteMoments)) {
            State.Moment mo = s.moment(r.num("Data", 0));
            if (mo == null || mo.userid != r.user.id) {
                throw new ApiError("只能删除自己发布的内容");
            }
            remove(mo);
            return "";
        }
        throw unknown(path);
    }

    /** The moment a comment or reply belongs to. */
    private State.Moment top(State.Moment mo) {
        while (mo.pid != 0 && s.moment(mo.pid) != null) {
            mo = s.moment(mo.pid);
        }
        return mo;
    }

    private void remove(State.Moment mo) {
        s.moments.remove(mo);
        for (State.Moment x : new ArrayList<>(s.moments)) {
            if (x.pid == mo.id) {
                remove(x);
            }
        }
    }

    private void sort(List<State.Moment> rows, final boolean oldestFirst) {
        Collections.sort(rows, new Comparator<State.Moment>() {
            @Override
            public int compare(State.Moment a, State.Moment b) {
                return oldestFirst ? Long.compare(a.time, b.time) : Long.compare(b.time, a.time);
            }
        });
    }

    /**
     * pid is a moment: its top-level comments, newest first, and a MomentComId sent from a message
     * puts its comment first (with the linked reply as childrens). pid is a comment: its replies,
     * oldest first, without MomentComId.
     */
    private Object comments(Req r) throws ApiError {
        State.Moment parent = s.moment(r.num("pid", 0));
        if (parent == null) {
            throw new ApiError("动态不存在");
        }
        State.Moment linked = s.moment(r.num("MomentComId", 0));
        State.Moment first = null;
        List<State.Moment> rows = new ArrayList<>();
        for (State.Moment mo : s.moments) {
            if (mo.pid == parent.id && (parent.pid == 0 || mo != linked)) {
                rows.add(mo);
            }
        }
        sort(rows, parent.pid != 0);
        if (parent.pid == 0 && linked != null) {
            first = linked.pid == parent.id ? linked : s.moment(linked.pid);
            if (first != null && rows.remove(first)) {
                rows.add(0, first);
            }
        }
        List<Object> out = new ArrayList<>();
        for (State.Moment mo : page(rows, r.page(), r.limit(10))) {
            Map<String, Object> bean = bean(mo, r.user);
            if (mo == first && linked != first) {
                List<Object> children = new ArrayList<>();
                children.add(bean(linked, r.user));
                bean.put("childrens", children);
            }
            out.add(bean);
        }
        return out;
    }

    private Object send(Req r) throws ApiError {
        State.Moment mo = new State.Moment();
        mo.id = s.nextId();
        mo.userid = r.user.id;
        mo.time = System.currentTimeMillis();
        mo.content = r.text("content").trim();
        List<String> images = new ArrayList<>();
        for (String img : r.list("imgs")) {
            boolean inline = img.startsWith("data:") || img.length() > 256;
            String key = "moments/" + mo.id + "_" + images.size() + ".jpg";
            images.add(inline ? s.storeImage(img, key) : s.url(img));
        }
        mo.images = s.urls(images);
        mo.videoPath = s.urls(r.list("videos"));
        if (mo.content.isEmpty() && mo.images.isEmpty() && mo.videoPath.isEmpty()) {
            throw new ApiError("请输入内容");
        }
        State.Moment parent = s.moment(r.num("pid", 0));
        if (r.num("pid", 0) != 0 && parent == null) {
            throw new ApiError("动态不存在");
        }
        if (parent != null) {
            // A reply to a reply sits under the same top-level comment, addressed to its author.
            boolean parentIsReply = parent.pid != 0 && s.moment(parent.pid) != null && s.moment(parent.pid).pid != 0;
            mo.pid = parentIsReply ? parent.pid : parent.id;
            mo.toUserId = parent.pid == 0 ? 0 : parent.userid;
        }
        s.moments.add(0, mo);
        if (parent == null) {
            s.doTask(r.user, "NewFaDongTai");
        } else {
            s.message(parent.userid, r.user.id, "user", "comment", mo.content,
                    parent.pid == 0 ? "评论了你的动态" : "回复了你的评论", top(mo).id, mo.id, 0, "");
            s.doTask(r.user, "NewPingLun");
        }
        return bean(mo, r.user);
    }

    /** QuanziBean.Datas, and QuanziPinglunListBean.DataBean for comments. */
    public Map<String, Object> bean(State.Moment mo, State.User viewer) {
        State.User u = s.user(mo.userid);
        State.User to = s.user(mo.toUserId);
        int replies = 0;
        for (State.Moment x : s.moments) {
            replies += x.pid == mo.id ? 1 : 0;
        }
        int vid = viewer == null ? 0 : viewer.id;
        return m("id", mo.id, "pid", mo.pid, "userid", mo.userid, "userName", u == null ? "" : u.disName,
                "headImg", u == null ? "" : u.photo, "sex", u == null ? 0 : u.sex, "isVip", u == null ? 0 : u.isVip,
                "empiricalLevel", u == null ? 1 : u.empiricalLevel, "empiricalDisname", u == null ? "" : u.empiricalDisname,
                "userRank", u == null ? "" : u.userRank, "followUser", s.follows(vid, mo.userid) ? 1 : 0,
                "content", mo.content, "images", mo.images, "videoPath", mo.videoPath, "mp3Path", mo.mp3Path,
                "timeStr", State.timeStr(mo.time), "agree", s.marks.containsKey("moment:" + vid + ":" + mo.id) ? 1 : 0,
                "admireNum", s.countSuffix("moment:", mo.id), "shareNum", mo.shareNum, "replyNum", replies,
                "momentComId", 0, "toUserName", to == null ? "" : to.disName, "childrens", new ArrayList<>());
    }
}
