/*
 * Same-named subclass of the AndroidX ViewPager that adds no behaviour; both constructors forward
 * to the superclass.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中使用的ViewPager (图片选择、图片浏览)
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
