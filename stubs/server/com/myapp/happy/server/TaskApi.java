// Part of the stand-in for the app's own backend (see BackendServer): daily and starter tasks with
// their bean rewards, and the daily sign-in (the day's reward from the seven-day signIntegral list,
// once a day).
package com.myapp.happy.server;

import com.google.gson.JsonElement;
import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.List;

public class TaskApi extends Api {

    public TaskApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.getTaskListByUser, UrlRes2.setTaskByUser1, UrlRes2.getSign, UrlRes2.signNow,
                UrlRes2.getSignMessage};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        State.User me = r.user;
        if (path.equals(UrlRes2.getTaskListByUser)) {
            List<Object> out = new ArrayList<>();
            for (State.Task t : s.tasks) {
                out.add(m("id", t.id, "code", t.code, "disName", t.disName, "btnText", t.btnText, "memo", t.memo,
                        "img", t.img, "no", t.no, "useNo", s.taskUse(me, t), "integral", t.integral));
            }
            return out;
        } else if (path.equals(UrlRes2.setTaskByUser1)) {
            return s.doTask(me, r.str("Data"));
        } else if (path.equals(UrlRes2.getSign)) {
            State.Sign sign = sign(me);
            return sign.monthCount + ";" + sign.lastDate + ";" + (int) me.douNum;
        } else if (path.equals(UrlRes2.signNow)) {
            State.Sign sign = sign(me);
            String today = State.today();
            if (today.equals(sign.lastDate)) {
                throw new ApiError("今日已签到");
            }
            String yesterday = State.fmt(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
            sign.streak = yesterday.equals(sign.lastDate) ? sign.streak + 1 : 1;
            sign.monthCount = today.substring(0, 7).equals(sign.month) ? sign.monthCount + 1 : 1;
            sign.month = today.substring(0, 7);
            sign.lastDate = today;
            s.beans(me, reward(sign.streak), "签到", "第" + sign.streak + "天", 0);
            s.doTask(me, "NewQianDao");
            return m("integralSum", String.valueOf((int) me.douNum), "continuityNum", sign.monthCount);
        } else if (path.equals(UrlRes2.getSignMessage)) {
            return s.appConfig;
        }
        throw unknown(path);
    }

    private State.Sign sign(State.User u) {
        State.Sign sign = s.signs.get(u.id);
        if (sign == null) {
            sign = new State.Sign();
            s.signs.put(u.id, sign);
        }
        return sign;
    }

    /** The reward of day `streak` of the seven-day cycle. */
    public int reward(int streak) {
        String[] days = signDays();
        return Integer.parseInt(days[(streak - 1) % days.length].trim());
    }

    private String[] signDays() {
        JsonElement e = s.appConfig.get("signIntegral");
        return (e == null ? "0" : e.getAsString()).split(",");
    }
}
