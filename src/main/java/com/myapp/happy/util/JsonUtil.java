package com.myapp.happy.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson wrappers. A body that is not valid JSON for the type gives null instead of an exception.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For generic types, e.g. new TypeToken&lt;List&lt;SucaiBean&gt;&gt;() {}.getType().
     */
    public static <T> T parseJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
