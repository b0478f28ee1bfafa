// Part of the stand-in for the app's own backend (see BackendServer): config lists by key (a
// DataType's key lists its categories; SignDou is built from the sign-in rewards), ad and display
// switches, the update record and the membership prices.
package com.myapp.happy.server;

import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.List;

public class ConfigApi extends Api {

    public ConfigApi(State s) {
        super(s);
    }

    @Override
    public String[] paths() {
        return new String[]{UrlRes2.GetConfigByKey, UrlRes2.GET_ADV_CONFIG, UrlRes2.getMainShowQuanzi,
                UrlRes2.UpdataApp, UrlRes2.GetVipPrice};
    }

    @Override
    public Object handle(String path, Req r) throws ApiError {
        if (path.equals(UrlRes2.GetConfigByKey)) {
            String key = r.str("Data");
            if ("SignDou".equals(key)) {
                return signDou(r.user);
            }
            if (s.config.containsKey(key)) {
                return s.config.get(key);
            }
            return ContentApi.categories(s, key);
        } else if (path.equals(UrlRes2.GET_ADV_CONFIG)) {
            return s.adConfig;
        } else if (path.equals(UrlRes2.getMainShowQuanzi)) {
            return s.actionEnabled;
        } else if (path.equals(UrlRes2.UpdataApp)) {
            return s.appUpdate;
        } else if (path.equals(UrlRes2.GetVipPrice)) {
            return s.vipPrices;
        }
        throw unknown(path);
    }

    /** Day n's reward for n = 1..7, and under "-1" the reward of the caller's next sign-in. */
    private Object signDou(State.User u) {
        TaskApi tasks = new TaskApi(s);
        List<Object> out = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            out.add(m("id", day, "disName", String.valueOf(day), "disValue", String.valueOf(tasks.reward(day))));
        }
        State.Sign sign = s.signs.get(u.id);
        String yesterday = State.fmt(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
        boolean going = sign != null && (yesterday.equals(sign.lastDate) || State.today().equals(sign.lastDate));
        out.add(m("id", 0, "disName", "-1", "disValue", String.valueOf(tasks.reward(going ? sign.streak + 1 : 1))));
        return out;
    }
}
