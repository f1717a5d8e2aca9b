/*
 * Wraps one app-wide SharedPreferences store named XSDK_SP in static helpers. init must run first,
 * because every other method reads the cached store it sets. Each typed save method opens an
 * editor, writes one key and commits synchronously, while saveValues batches several keys into a
 * single commit. The getters read values back with fixed defaults (empty string, 0 or false)
 * unless the caller passes a default.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 轻量级保存 --> SharePreferencesUtils
 */
public class XSharePreferencesUtils {// SharePreferences --> SP
    /**
     * Shared by every static method and null until init runs. Only saveValues checks for null; the
     * single-key save and get methods dereference it directly, so calling them before init throws
     * NullPointerException.
     */
    private static SharedPreferences mySharedPreferences;
    private static String name = "XSDK_SP";

    /**
     * Using the application context keeps the store from holding the passed Activity or other
     * short-lived context. Once the store is set, later calls do nothing.
     */
    public static void init(Context context) {
        // 全局上下文
        if (mySharedPreferences == null)
            mySharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Writes keyNames[i] = values[i] pairwise. It returns without writing if init hasn't run, if
     * either array is null or if the lengths differ. A null value is skipped after a message. A
     * value of any type other than String, Integer, Boolean, Float or Long, such as a Double, is
     * skipped with no message.
     */
    public static void saveValues(String[] keyNames, Object[] values) {
        if (mySharedPreferences == null) return;
        if (keyNames == null || values == null || keyNames.length != values.length) return;
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        int len = keyNames.length;
        Object object;
        for (int i = 0; i < len; i++) {
            object = values[i];
            if (object != null) {
                if (object instanceof String) editor.putString(keyNames[i], (String) object);
                else if (object instanceof Integer)
                    editor.putInt(keyNames[i], (Integer) object);
                else if (object instanceof Boolean)
                    editor.putBoolean(keyNames[i], (Boolean) object);
                else if (object instanceof Float)
                    editor.putFloat(keyNames[i], (Float) object);
                else if (object instanceof Long) editor.putLong(keyNames[i], (Long) object);
            } else
                L.sdk("XSharePreferencesUtils.saveValues() 存在null值,不能识别!!!!!!");
        }
        // All accepted pairs land in this one synchronous commit; its boolean result is not
        // checked.
        editor.commit();
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveFloat(String key, float value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static String getString(String key) {
        // A missing key returns an empty string, so an absent key and a stored empty value look
        // the same to callers.
        return mySharedPreferences.getString(key, "");
    }

    public static int getInt(String key) {
        return mySharedPreferences.getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0l);
    }

    public static long getLong(String key, long defaultValue) {
        return mySharedPreferences.getLong(key, defaultValue);
    }

    public static float getFloat(String key) {
        return mySharedPreferences.getFloat(key, 0);
    }

    public static boolean getBoolean(String key) {
        return mySharedPreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mySharedPreferences.getBoolean(key, defaultValue);
    }
}
