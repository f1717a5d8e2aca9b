/*
 * Adds no behaviour to XFixHeightListView; both constructors only forward to it, so the view can
 * be created from code or from XML.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;

import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;

/**
 * 显示全部行、自身不滚动的ListView (用于ScrollView或列表项内)
 */
public class FixHeightListView extends XFixHeightListView {

    public FixHeightListView(Context context) {
        super(context);
    }

    public FixHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
