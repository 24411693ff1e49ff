/*
 * Thin pass-throughs to fastjson's JSON methods, with no extra handling. Any exception fastjson
 * throws on bad input reaches the caller, since nothing here catches it.
 */
package com.sollevia.app.longdatv.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson helpers. Beans map through their getters and setters.
 */
public class ParseUtil {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
