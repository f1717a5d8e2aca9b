/*
 * Hides parts of a product list item according to a per-field visibility map. handleDecoration
 * looks up each known field name, such as imageUrl or unitPrice. A value of 0 sets that field's
 * group of views to GONE through setViewVisibility. A missing key or any other value leaves those
 * views as they are, and this code only ever hides views; it never makes them visible again.
 */
package com.talvonia.tryshopping.util;

import android.view.View;

import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;
import java.util.Objects;

public class ProductDecorationUtils {
    public static void handleDecoration(Map<String, Integer> decoration, X1BaseViewHolder holder) {
        // An empty map means no field is configured, so nothing is hidden.
        if (decoration.size() == 0) {
            return;
        }
        int hidden = Integer.valueOf(0);
        // Objects.equals compares the boxed values and accepts the null returned for an absent
        // key, so a field missing from the map counts as shown.
        if (Objects.equals(decoration.get("imageUrl"), hidden)) {
            setViewVisibility(holder, R.id.iv_headImg);
            setViewVisibility(holder, R.id.iv_gooditem);
            setViewVisibility(holder, R.id.layout_gwc_count);
            setViewVisibility(holder, R.id.layout_itemPhoto);
        }
        if (Objects.equals(decoration.get("unitPrice"), hidden)) {
            setViewVisibility(holder, R.id.tv_price);
            setViewVisibility(holder, R.id.ll_unitPrice);
            setViewVisibility(holder, R.id.layout_price);
        }
        if (Objects.equals(decoration.get("amount"), hidden)) {
            setViewVisibility(holder, R.id.tv_number);
        }
        if (Objects.equals(decoration.get("barCodes"), hidden)) {
            setViewVisibility(holder, R.id.tv_skuBarcode);
        }
        if (Objects.equals(decoration.get("specName"), hidden)) {
            setViewVisibility(holder, R.id.tv_specName);
        }
        if (Objects.equals(decoration.get("totalAmount"), hidden)) {
            setViewVisibility(holder, R.id.tv_totalumber);
        }
        if (Objects.equals(decoration.get("materialMsg"), hidden)) {
            setViewVisibility(holder, R.id.tv_shuoming);
        }
        if (Objects.equals(decoration.get("quantity"), hidden)) {
            setViewVisibility(holder, R.id.layout_ivyqty);
            setViewVisibility(holder, R.id.layout_total);
        }
        if (Objects.equals(decoration.get("whsStoreQty"), hidden)) {
            setViewVisibility(holder, R.id.layout_ivyqty_fahuocang);
        }
        if (Objects.equals(decoration.get("transitQuantity"), hidden)) {
            setViewVisibility(holder, R.id.layout_transitQuantity);
        }
    }

    /**
     * Skips ids that the holder's layout lacks, so one map can serve item layouts that contain
     * only some of these views.
     */
    public static void setViewVisibility(X1BaseViewHolder holder, int viewId) {
        if (holder.getItemView(viewId) == null) {
            return;
        }
        holder.getItemView(viewId).setVisibility(View.GONE);
    }
}
