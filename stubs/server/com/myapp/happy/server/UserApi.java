// Part of the stand-in for the app's own backend (see BackendServer): logins (device, phone with an
// SMS code the server makes), profiles, follows, who looked at whom, bindings and reports.
package com.myapp.happy.server;

import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UserApi extends Api {
    private final Random random = new Random();

    public UserApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.loginUrl, UrlRes2.loginUrl2, UrlRes2.SendSMS, UrlRes2.CheckUserPhoneCode,
                UrlRes2.bindUserToken, UrlRes2.getUserMessageUrl, UrlRes2.getOtherUser, UrlRes2.uploadUserMessage,
                UrlRes2.uploadHeadImg, UrlRes2.EDIT_USER_TAGS, UrlRes2.FOLLOW_USER, UrlRes2.getFollowUser,
                UrlRes2.getLookMe, UrlRes2.UserReporting};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        if (path.equals(UrlRes2.loginUrl)) {
            return deviceLogin(r);
        } else if (path.equals(UrlRes2.SendSMS)) {
            return sendSms(r);
        } else if (path.equals(UrlRes2.CheckUserPhoneCode)) {
            String[] p = r.str("Data").split(";");
            State.User u = phoneLogin(r, p[0], p.length > 1 ? p[1] : "");
            return m("token", s.issueToken(u), "id", u.id);
        } else if (path.equals(UrlRes2.loginUrl2)) {
            if (r.num("type", 1) != 1) {
                throw new ApiError("暂不支持该登录方式");
            }
            State.User u = phoneLogin(r, r.str("phone"), r.str("code"));
            Map<String, Object> bean = s.userBean(u, null);
            bean.put("token", s.issueToken(u));
            return bean;
        } else if (path.equals(UrlRes2.bindUserToken)) {
            return bind(r);
        } else if (path.equals(UrlRes2.getUserMessageUrl)) {
            return s.userBean(r.user, null);
        } else if (path.equals(UrlRes2.getOtherUser)) {
            State.User other = s.user(r.num("Data", 0));
            if (other == null) {
                throw new ApiError("用户不存在");
            }
            if (other.id != r.user.id) {
                look(r.user.id, other.id);
            }
            return s.userBean(other, r.user);
        } else if (path.equals(UrlRes2.uploadUserMessage)) {
            return edit(r);
        } else if (path.equals(UrlRes2.uploadHeadImg)) {
            String key = "head/" + r.user.id + "_" + System.currentTimeMillis() + ".jpg";
            r.user.photo = s.storeImage(r.str("Data"), key);
            s.doTask(r.user, "NewTouXiang");
            return r.user.photo;
        } else if (path.equals(UrlRes2.EDIT_USER_TAGS)) {
            r.user.tags = r.str("Data");
            return r.user.tags;
        } else if (path.equals(UrlRes2.FOLLOW_USER)) {
            return follow(r);
        } else if (path.equals(UrlRes2.getFollowUser)) {
            return followList(r);
        } else if (path.equals(UrlRes2.getLookMe)) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Follow l : s.looks) {
                State.User u = s.user(l.from);
                if (l.to == r.user.id && u != null) {
                    Map<String, Object> bean = s.userBean(u, r.user);
                    bean.put("lookTime", State.timeStr(l.time));
                    out.add(bean);
                }
            }
            return page(out, r.page(), r.limit(20));
        } else if (path.equals(UrlRes2.UserReporting)) {
            Map<String, String> report = new HashMap<>();
            report.put("userId", String.valueOf(r.user.id));
            report.put("type", r.str("type"));
            report.put("dataID", r.str("dataID"));
            report.put("reportContext", r.str("reportContext"));
            s.reports.add(report);
            return "";
        }
        throw unknown(path);
    }

    /** Finds the device's user by deviceUUID, or makes one, and issues a token. */
    private Object deviceLogin(Req r) throws ApiError {
        String uuid = r.str("deviceUUID");
        if (uuid.isEmpty()) {
            throw new ApiError("缺少设备标识");
        }
        State.User u = null;
        for (State.User x : s.users) {
            if (uuid.equals(x.deviceUUID)) {
                u = x;
            }
        }
        if (u == null) {
            u = s.newUser();
            u.deviceUUID = uuid;
        }
        Map<String, Object> bean = s.userBean(u, null);
        bean.put("token", s.issueToken(u));
        return bean;
    }

    private Object sendSms(Req r) throws ApiError {
        String phone = r.str("Data");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号输入有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(phone, code);
        return BackendServer.md5(phone + code + System.nanoTime()).substring(0, 16);
    }

    private void checkCode(String phone, String code) throws ApiError {
        String made = s.smsCodes.get(phone);
        if (made == null || !made.equals(code)) {
            throw new ApiError("验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    /**
     * The phone's user; a phone not seen before goes to the device user who has none yet, else to a
     * new user.
     */
    private State.User phoneLogin(Req r, String phone, String code) throws ApiError {
        checkCode(phone, code);
        for (State.User u : s.users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        State.User u = r.user != null && r.user.phone.isEmpty() ? r.user : s.newUser();
        u.phone = phone;
        return u;
    }

    private Object bind(Req r) throws ApiError {
        String type = r.str("type");
        String value = r.str("value");
        if ("message".equals(type)) {
            String[] p = value.split(";");
            checkCode(p[0], p.length > 1 ? p[1] : "");
            for (State.User u : s.users) {
                if (p[0].equals(u.phone) && u.id != r.user.id) {
                    throw new ApiError("该手机号已绑定其他账号");
                }
            }
            r.user.phone = p[0];
            s.doTask(r.user, "NewBangDianHua");
        } else if ("wx".equals(type)) {
            r.user.wxToken = value;
            s.doTask(r.user, "NewBangWeiXin");
        } else if ("qq".equals(type)) {
            r.user.qqToken = value;
            s.doTask(r.user, "NewBangQQ");
        } else {
            throw new ApiError("未知的绑定类型");
        }
        return s.userBean(r.user, null);
    }

    private Object edit(Req r) throws ApiError {
        State.User u = r.user;
        if (r.has("disName") && !r.text("disName").equals(u.disName)) {
            u.disName = r.text("disName");
            s.doTask(u, "NewNiCheng");
        }
        if (r.has("sex") && r.num("sex", u.sex) != u.sex) {
            u.sex = r.num("sex", u.sex);
            s.doTask(u, "NewXingBie");
        }
        if (r.has("des")) {
            u.userMemo = r.text("des");
            s.doTask(u, "NewQianMing");
        }
        if (r.has("yqCode")) {
            u.yqCode = r.str("yqCode");
        }
        return s.userBean(u, null);
    }

    /** Data "userId;1" follows, "userId;-1" unfollows; answers "1" when now following. */
    private Object follow(Req r) throws ApiError {
        String[] p = r.str("Data").split(";");
        State.User other = s.user(parse(p[0]));
        if (other == null || other.id == r.user.id) {
            throw new ApiError("无法关注该用户");
        }
        boolean on = p.length < 2 || !"-1".equals(p[1].trim());
        State.Follow found = null;
        for (State.Follow f : s.follows) {
            if (f.from == r.user.id && f.to == other.id) {
                found = f;
            }
        }
        if (on && found == null) {
            State.Follow f = new State.Follow();
            f.from = r.user.id;
            f.to = other.id;
            f.time = System.currentTimeMillis();
            s.follows.add(0, f);
            s.message(other.id, r.user.id, "fans", "follow", r.user.disName + "关注了你", "新粉丝", 0, 0, 0, "");
        } else if (!on && found != null) {
            s.follows.remove(found);
        }
        return on ? "1" : "0";
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** type 1: whom SelectUserId follows; type 2: who follows SelectUserId. */
    private Object followList(Req r) {
        int who = r.num("SelectUserId", r.user.id);
        boolean fans = r.num("type", 1) == 2;
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Follow f : s.follows) {
            if ((fans ? f.to : f.from) == who) {
                State.User u = s.user(fans ? f.from : f.to);
                if (u != null) {
                    Map<String, Object> bean = s.userBean(u, r.user);
                    bean.put("fansTime", State.timeStr(f.time));
                    out.add(bean);
                }
            }
        }
        return page(out, r.page(), r.limit(20));
    }

    private void look(int viewer, int viewed) {
        for (State.Follow l : s.looks) {
            if (l.from == viewer && l.to == viewed) {
                s.looks.remove(l);
                break;
            }
        }
        State.Follow l = new State.Follow();
        l.from = viewer;
        l.to = viewed;
        l.time = System.currentTimeMillis();
        s.looks.add(0, l);
    }
}
