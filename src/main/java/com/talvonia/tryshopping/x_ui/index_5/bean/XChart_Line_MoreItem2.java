/*
 * Adds a fill-colour resource id to the library line-series item; nothing else changes.
 */
package com.talvonia.tryshopping.x_ui.index_5.bean;

import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChart_Line_MoreItem;

/**
 * 原sdk未提供的XChart_Line_MoreItem  补充
 */

public class XChart_Line_MoreItem2 extends XChart_Line_MoreItem{

    public int fillColorResId;
}
