/*
 * Converts between JSON text and Java objects. Single objects and lists are written through one
 * shared Gson with default settings. JSON arrays are read back into typed lists by XJsonUtils,
 * after a check for empty input.
 */
package com.talvonia.tryshopping.util.net;

import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().create();

    public static <E> List<E> json2List(String jsonString, Class<E> clazz) {
        // Null or empty input returns this new empty list and never reaches XJsonUtils.
        ArrayList<E> list = Lists.newArrayList();
        if (TextUtils.isEmpty(jsonString)) {
            return list;
        }
        return XJsonUtils.jsonToListX(jsonString, clazz);
    }

    public static <T> T json2Obj(String jsonString, Class<T> clazz) {
        return GSON.fromJson(jsonString, clazz);
    }

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }

    public static String list2Json(List<?> list) {
        return GSON.toJson(list);
    }
}
