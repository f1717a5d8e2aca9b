/*
 * Shows or hides a view, changing its visibility only when it differs from the wanted state, and
 * returns the same view so calls can be chained.
 */
package com.talvonia.tryshopping.ui.base;

import android.view.View;

/**
 * View显示工具
 */
public class ViewUtils {

    /**
     * gone为true时隐藏(GONE), 否则显示
     */
    public static <V extends View> V setGone(V view, boolean gone) {
        // A null view is passed through unchanged and nothing is touched.
        if (view != null) {
            if (gone) {
                if (view.getVisibility() != View.GONE) view.setVisibility(View.GONE);
            } else {
                if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
