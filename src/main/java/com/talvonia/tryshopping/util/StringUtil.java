/*
 * Helpers for testing strings and text views for emptiness and for taking the last split segment.
 */
package com.talvonia.tryshopping.util;

import android.widget.TextView;

public class StringUtil {
    public static boolean isNotEmpty(String value) {
        // The literal texts null, Null and NULL count as empty, as do whitespace-only strings.
        if ("null".equals(value) || "Null".equals(value) || "NULL".equals(value)) {
            value = "";
        }
        return value != null && !"".equals(value.trim());
    }

    public static boolean isNotEmpty(TextView t) {
        return !t.getText().toString().equals("");
    }

    public static String substringAfterLast(String str, String split) {
        String[] arr = str.split(split);
        return arr[arr.length - 1];
    }

}
