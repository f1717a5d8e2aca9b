/*
 * Lets a screen customise how each row of a goods item's bottom-info list is bound and react when
 * such a row is clicked.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;

import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

public interface OnGoodMoreInfoListener {
    public void onMoreInfoItemClick(X1BaseViewHolder holder, View itemView, Bean_gwc_attr bean, int position);
    /**
     * Called after the row's key, value and zero padding are set, so it can change any of them.
     */
    public void onMoreInfoViewHolder(X1BaseViewHolder holder, Bean_gwc_attr bean, int position);
}
