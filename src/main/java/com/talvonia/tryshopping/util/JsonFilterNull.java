/*
 * Parses JSON with Gson and then replaces null object fields with defaults. The value from a
 * no-arg instance of the same class is used first, or else an empty collection, zero, an empty
 * string or false by field type. If parsing or instantiation fails, a freshly constructed instance
 * is returned instead, or null if that fails too.
 */
package com.talvonia.tryshopping.util;

import com.google.gson.Gson;

import hyl.xsdk.sdk.api.android.utils.L;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

@SuppressWarnings({"rawtypes", "unchecked"})
public class JsonFilterNull {
	
	private static Gson gson = new Gson();

	public static Object jsonFilterNull(String json, Class clazz) {
		Object result = null;
		// 反fromJson处理,以消除空字段
		try {
			result = gson.fromJson(json, clazz);
			// This needs an accessible no-arg constructor; its field values become the first
			// choice of defaults.
			Object object = clazz.newInstance();
			// Only fields declared on the parsed class itself are visited; inherited fields stay
			// as Gson left them.
			setDefaultValueIfJsonNull(result, object,
					result.getClass().getDeclaredFields());
		} catch (Exception e) {
			L.sdk(e);
			// This fallback also covers Gson returning null, since result.getClass() then throws.
			try {
				result = clazz.newInstance();
			} catch (Exception e1) {
				L.sdk(e1);
				result = null;
			}
		}
		return result;
	}

	private static void setDefaultValueIfJsonNull(Object obj, Object defaultObj,
                                                  Field[] fields) {
		Field field;
		String fieldName;
		Object value;// 当前值
		Object defaultValue;// 当前默认值，由无参构造函数赋值
		try {
			for (int i = 0; i < fields.length; i++) {
				field = fields[i];
				field.setAccessible(true);
				fieldName = field.getName();
				fieldName = field.getType().getName();
				value = field.get(obj);
				defaultValue = field.get(defaultObj);
				// Primitive fields are never null, so only boxed and object fields reach the
				// defaults.
				if (value == null) {
					// 默认优先级规则:由无参构造函数赋值>=根据字段类型赋值缺省值
					if (defaultValue != null) {
						field.set(obj, defaultValue);
					} else if (field.getType().equals(java.util.List.class)) {
						field.set(obj, new ArrayList());
					} else if (field.getType().equals(java.util.Set.class)) {
						field.set(obj, new TreeSet());
					} else if (field.getType().equals(java.util.Map.class)) {
						field.set(obj, new HashMap());
					} else if (field.getType().equals(java.lang.Byte.class)) {
						field.set(obj, (byte) 0);
					} else if (field.getType().equals(java.lang.Character.class)) {
						field.set(obj, (char) 0);
					} else if (field.getType().equals(java.lang.Short.class)) {
						field.set(obj, (short) 0);
					} else if (field.getType().equals(java.lang.Integer.class)) {
						field.set(obj, 0);
					} else if (field.getType().equals(java.lang.Float.class)) {
						field.set(obj, 0.0f);
					} else if (field.getType().equals(java.lang.Double.class)) {
						field.set(obj, 0.0);
					} else if (field.getType().equals(java.lang.Long.class)) {
						field.set(obj, 0L);
					} else if (field.getType().equals(java.lang.String.class)) {
						field.set(obj, "");
					} else if (field.getType().equals(java.lang.Boolean.class)) {
						field.set(obj, false);
					} else if (field.getType().equals(java.util.Date.class)) {
					}
				}
			}
		} catch (Exception e) {
			// An exception on one field stops the loop, so the fields after it keep their nulls.
			L.sdk(e);
		}
	}
}
