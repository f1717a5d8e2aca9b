/*
 * ViewPager whose constructors both call setNoScroll(true) right after the superclass constructor,
 * so every instance starts with that flag applied, whether it is built in code or inflated from
 * XML.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;

import hyl.xsdk.sdk.framework.view.subview.XNoScrollViewPager;

/**
 * 不能左右滑动切换的ViewPager, 只能通过 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends XNoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
        setNoScroll(true);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }
}
