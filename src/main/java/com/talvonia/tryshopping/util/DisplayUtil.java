/*
 * Pixel sizes derived from the system display metrics rather than an Activity's, so values reflect
 * the whole device screen. The goods, coupon and activity helpers all build on screen width and
 * dip2px.
 */
package com.talvonia.tryshopping.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算; 列表图片的尺寸按屏幕宽度计算
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28 px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * 屏幕宽度的百分比, 如 getHd(34) 为宽度的34%
     */
    public static int getHd(int percent) {
        return getScreenWidth() * percent / 100;
    }

    /**
     * 两列网格中商品图片的宽度: (屏幕宽 - marginDp) / 2
     */
    public static int getGoodsWidth(int marginDp) {
        // Example: at width 1080 px and density 3, 25 dp is 75 px, so (1080 - 75) / 2 = 502 px.
        return (getScreenWidth() - dip2px(marginDp)) / 2;
    }

    /**
     * 正方形商品图片的边长(两列, 共留25dp边距)
     */
    public static int getGoodsWidth() {
        return getGoodsWidth(25);
    }

    /**
     * 优惠券图片高度: 宽高比 2:1
     */
    public static int getCouponHeight() {
        return getGoodsWidth(25) / 2;
    }

    /**
     * 活动图片高度: 整行宽度, 宽高比 5:2
     */
    public static int getActivityHeight() {
        // Multiplying before dividing keeps precision: 1080 * 2 / 5 = 432.
        return getScreenWidth() * 2 / 5;
    }
}
