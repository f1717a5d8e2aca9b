/*
 * Persists app settings and cached objects in one private SharedPreferences file named after the
 * app's name string, through static getters and setters. init must run first, because it fills the
 * preference and editor fields that the other methods use. Most setters write through the one
 * shared editor and end with apply, which saves in the background. setObject instead opens its own
 * editor and calls commit, which writes before returning. Values are stored as primitives, Gson
 * JSON (login entity, lists), scaled integers (location) or Base64 text of Java serialization
 * (setObject/getObject).
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.net.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

import timber.log.Timber;

/**
 * SharedPreferences操作工具类
 */
public class PreferenceUtil {

    private static SharedPreferences preference;
    /**
     * Created once in init and reused by every setter except setObject, so edits from different
     * calls accumulate on the same editor until apply.
     */
    private static SharedPreferences.Editor editor;

    private PreferenceUtil() {
    }

    /**
     * Must be called before any other method; until then both fields are null and calls fail with
     * a NullPointerException.
     */
    public static void init(Context context) {
        preference = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    /**
     * Records the version just offered together with the current time; canUpdateWarn reads both to
     * decide when to warn again.
     */
    public static void setUpdateInfo(int versionCode) {
        editor.putInt("UpdateInfoVersion", versionCode);
        editor.putLong("UpdateInfoTime", System.currentTimeMillis());
        commit();
    }

    private static void commit() {
        editor.apply();
    }

    /**
     * The entity is stored as Gson JSON under its class's simple name; missing or empty data, or
     * JSON that fails to parse, yields null.
     */
    public static LoginManager.Entity getLogin() {
        String data = preference.getString(LoginManager.Entity.class.getSimpleName(), null);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, LoginManager.Entity.class);
        } catch (Exception e) {
            Timber.e(e, "");
        }
        return null;
    }

    public static void setLogin(LoginManager.Entity entity) {
        editor.putString(LoginManager.Entity.class.getSimpleName(), new Gson().toJson(entity));
        commit();
    }

    public static boolean isNotificationVibrate() {
        return preference.getBoolean("NotificationVibrate", true);
    }

    public static boolean isNotificationSound() {
        return preference.getBoolean("NotificationSound", true);
    }

    public static void updateLastVersions() {
        editor.putInt("LastVersions", UaInfo.GetVersionCode());
        commit();
    }

    public static int getLastVersions() {
        return preference.getInt("LastVersions", -1);
    }

    /**
     * Coordinates are kept as ints scaled by 100000, that is five decimal places: a stored 3123456
     * reads back as 31.23456. A stored 0 for either coordinate means no location, so null is
     * returned.
     */
    public static Location getLocation() {
        int lat = preference.getInt("location_lat", 0);
        if (lat == 0) {
            return null;
        }
        int lng = preference.getInt("location_lon", 0);
        if (lng == 0) {
            return null;
        }
        Location location = new Location("");
        location.setLatitude(lat / 100000.0);//纬度
        location.setLongitude(lng / 100000.0);//经度
        return location;
    }

    public static void setLocation(Location location) {
        // The cast truncates toward zero, so digits past the fifth decimal are dropped: 31.234567
        // becomes 3123456.7 and is stored as 3123456.
        editor.putInt("location_lat", (int) (location.getLatitude() * 100000));
        editor.putInt("location_lon", (int) (location.getLongitude() * 100000));
        commit();
    }


    /**
     * Returns true when versionCode is newer than the one setUpdateInfo recorded, or equal to it
     * with at least 24 hours (86,400,000 ms) passed since then; an older code gives false. With
     * nothing recorded the old code is -1, so any non-negative code warns.
     */
    public static boolean canUpdateWarn(int versionCode) {
        int oldVersionCode = preference.getInt("UpdateInfoVersion", -1);
        long oldUpdateTime = preference.getLong("UpdateInfoTime", 0);
        if (versionCode > oldVersionCode) {
            return true;
        } else if (versionCode == oldVersionCode) {
            if (System.currentTimeMillis() - oldUpdateTime >= 24 * 60 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }

    public static String getString(String key) {
        return preference.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return preference.getBoolean(key, false);
    }

    /**
     * Any failure while reading or converting the JSON is swallowed, so the caller gets an empty
     * list rather than an exception.
     */
    public static <E> List<E> getList(final String key, Class<E> clazz) {
        List<E> list = Lists.newArrayList();
        try {
            String data = preference.getString(key, "");
            list.addAll(JsonUtil.json2List(data, clazz));
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 用给定值覆盖缓存
     */
    public static void removeString(final String key, String values) {
        editor.putString(key, values);
        commit();
    }


    /**
     * 清除缓存
     */
    public static void removeString(final String key) {
        editor.remove(key);
        commit();
    }

    public static void setList(String key, List<?> list) {
        editor.putString(key, new Gson().toJson(list));
        commit();
    }

    public static void setString(String key, String value) {
        editor.putString(key, value);
        commit();
    }

    public static void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        commit();
    }

    /**
     * Stores the object as Base64 text of its Java serialization; a non-Serializable object makes
     * writeObject throw an IOException, which is caught, and nothing is stored.
     */
    public static void setObject(String key, Object object) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = preference.edit();
            editor.putString(key, objectStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverses setObject by decoding the Base64 text and deserializing it. IO and class-loading
     * errors leave the result null, and because the cast is unchecked, a wrong T shows up as a
     * ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key) {
        if (!preference.contains(key)) {
            return null;
        }
        Object object = null;
        byte[] objectBytes = Base64.decode(preference.getString(key, null), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                bais.close();
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (T) object;
    }
}
