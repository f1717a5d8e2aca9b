/*
 * Adds no behaviour to XRoundImageView; both constructors only forward to it, so the view can be
 * created from code or from XML.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;

import hyl.xsdk.sdk.framework.view.subview.imageview.XRoundImageView;

/**
 * 圆角图片(头像、logo)
 */
public class RoundImageView extends XRoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
