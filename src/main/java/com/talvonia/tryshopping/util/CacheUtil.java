/*
 * Stores any object as Gson JSON under a preference key and reads back the raw JSON string;
 * callers deserialize it themselves, since no typed getter exists.
 */
package com.talvonia.tryshopping.util;

import com.google.gson.Gson;

/**
 * 简单的数据缓存: 对象转为JSON存入 PreferenceUtil
 */
public class CacheUtil {

    public static void set(String key, Object value) {
        PreferenceUtil.setString(key, new Gson().toJson(value));
    }

    /**
     * 缓存的JSON, 没有时为空串
     */
    public static String getString(String key) {
        return PreferenceUtil.getString(key);
    }
}
