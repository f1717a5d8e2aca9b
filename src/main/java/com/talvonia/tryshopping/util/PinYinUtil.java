/*
 * Converts Chinese to toneless pinyin with the platform ICU Transliterator. Han-Latin yields
 * space-separated syllables and Latin-ASCII strips the tone marks. Removing spaces then joins the
 * syllables, and it also removes any spaces in the input.
 */
package com.talvonia.tryshopping.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 汉字转拼音
 */
public class PinYinUtil {

    /**
     * 全拼(不带声调、不带空格), 非汉字原样保留, 如 "大众A6" -> "dazhongA6"
     */
    public static String getSpells(String chinese) {
        if (TextUtils.isEmpty(chinese)) return "";
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return transliterator.transliterate(chinese).replace(" ", "");
    }
}
