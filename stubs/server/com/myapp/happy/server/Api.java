// Part of the stand-in for the app's own backend (see BackendServer): one area of the paths, each
// answer computed from the State and the call.
package com.myapp.happy.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Api {
    protected final State s;

    protected Api(State s) {
        this.s = s;
    }

    /** The UrlRes2 paths this area serves. */
    public abstract String[] paths();

    public abstract Object handle(String path, Req r) throws ApiError;

    /** An answer object from key/value pairs, in the order given. */
    protected static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** Page `page` (from 1) of `limit` rows. */
    protected static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    protected static ApiError unknown(String path) {
        return new ApiError(404, "unknown path " + path);
    }
}
