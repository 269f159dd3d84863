/*
 * Converts between JSON text and objects through one Gson instance that every call shares; the
 * Type overloads serve generic targets whose type arguments a Class can't carry.
 */
package com.renrofen.libs.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromjson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromjson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
