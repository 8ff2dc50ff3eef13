/*
 * Converts objects to JSON and back through one shared Gson instance. The caller casts fromJson's
 * result to the given type.
 */
package com.prilalio.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON工具
 */
public class JSONUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
