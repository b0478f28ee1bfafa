// Part of the stand-in for the app's own backend (see BackendServer): one call's JSON body, read
// by key whatever its case or stray spaces ("Page" and "page", "dataId " and "dataId" are one key).
package com.myapp.happy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String path;
    public final JsonObject body;
    /** The caller, found by the body's Token; null on calls made before a login. */
    public State.User user;
    private final Map<String, JsonElement> keys = new HashMap<>();

    public Req(String path, JsonObject body) {
        this.path = path;
        this.body = body;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            keys.put(e.getKey().trim().toLowerCase(), e.getValue());
        }
    }

    public boolean has(String key) {
        JsonElement e = keys.get(key.toLowerCase());
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    public String str(String key) {
        JsonElement e = keys.get(key.toLowerCase());
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A text the app sent URL-encoded; text that is not encoded comes back as it was. */
    public String text(String key) {
        String s = str(key);
        try {
            return URLDecoder.decode(s, "utf-8");
        } catch (Exception e) {
            return s;
        }
    }

    public int num(String key, int def) {
        String s = str(key).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String key) {
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON array of strings, or one string cut at ';' or ','. */
    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = keys.get(key.toLowerCase());
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                if (!x.isJsonNull() && !x.getAsString().isEmpty()) {
                    out.add(x.getAsString());
                }
            }
        } else {
            for (String x : e.getAsString().split("[;,]")) {
                if (!x.trim().isEmpty()) {
                    out.add(x.trim());
                }
            }
        }
        return out;
    }

    public int page() {
        return Math.max(1, num("page", 1));
    }

    public int limit(int def) {
        int l = num("limit", def);
        return l > 0 ? l : def;
    }
}
