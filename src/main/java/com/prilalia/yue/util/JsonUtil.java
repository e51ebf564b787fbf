/*
 * Gson helpers that turn a JSON string into one object or a list of objects. They return null
 * instead of throwing when parsing fails.
 */
package com.prilalia.yue.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** 解析不了时返回 null */
    public static <T> T Json2T(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Walks the array element by element so each item is converted to clazz. Non-array input or
     * any bad element makes the whole result null, never a partial list.
     */
    public static <T> List<T> Json2List(String json, Class<T> clazz) {
        try {
            List<T> list = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
