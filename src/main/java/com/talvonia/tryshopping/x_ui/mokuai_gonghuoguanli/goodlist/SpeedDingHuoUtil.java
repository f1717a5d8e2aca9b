/*
 * Checks whether a new order quantity for an item must be rejected. The checks run in a fixed
 * order: stock first, then minimum order quantity, then purchase limit. The first one that fails
 * shows a centered toast starting with the item and spec name, and stops the rest. The stock check
 * also reads the shopping cart's company and order-type settings.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist;

import android.text.TextUtils;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

/**
 * 极速订货校验订货数量的工具类
 */
public class SpeedDingHuoUtil {
    /**
     * Returns true when the quantity is rejected and false when every check passes.
     */
    public static boolean check(Android_API api, Bean_DataLine_SearchGood2 item, double newQuantity) {
        if (checkStock(item, newQuantity)) {
            toast(api, item, "库存不足");
            return true;
        }
        if (checkMinimum(item, newQuantity)) {
            toast(api, item, XNumberUtils.formatDoubleX(item.moqQty) + "起订，请重新修改数量");
            return true;
        }

        if (checkLimit(api, item, newQuantity)) {
            return true;
        }
        return false;
    }

    // 库存不足
    private static boolean checkStock(Bean_DataLine_SearchGood2 item, double newQuantity) {
        // Enough stock passes at once, without looking at any settings.
        if (item.invQty >= newQuantity) {//库存充足
            return false;
        }

        Bean_Data_shoppingcartDetail data = App.getDingHuoShoppingCart();
        // A null companyInfo does not skip the check; it falls through to the item flags below.
        if (data.companyInfo != null && !data.companyInfo.isControlStock) {//不管理库存
            return false;
        }

        // When order types are enabled, an order type that does not control stock also lets the
        // quantity through.
        if (data.companyInfo != null && data.companyInfo.openOrderType && data.orderType != null && !data.orderType.isControlStock)
            return false;

        if (item.isStock == 0 || item.isNegativeStock == 1) {//允许负库存订货
            return false;
        }
        return true;
    }

    // 起订数量不足
    private static boolean checkMinimum(Bean_DataLine_SearchGood2 item, double newQuantity) {
        // Applies only when openProductMoq is set; for example, moqQty 5 with newQuantity 3 is
        // rejected.
        if (item.openProductMoq && item.moqQty > newQuantity) {//起订数量大于最后数量
            return true;
        }
        return false;
    }
    // 限购
    private static boolean checkLimit(Android_API api, Bean_DataLine_SearchGood2 item, double newQuantity){
        if (!item.limitCheck) { // 商品接口返回值 是否需要限购校验 false不需要 true需要
            return false;
        }
        // Remaining allowance is limitQty minus purchasedQty; for example, a limit of 10 with 7
        // bought leaves 3, so a new quantity of 4 is rejected. A null limitProductDetail passes.
        if (item.limitProductDetail != null && (item.limitProductDetail.limitQty - item.limitProductDetail.purchasedQty < newQuantity)) {//判断限购的总数是否充足
            toast(api, item, String.format("限购总数%s%s，请重新修改数量", item.limitProductDetail.limitQty, item.unit));
            return true;
        }

        return false;
    }
    private static void toast(Android_API api, Bean_DataLine_SearchGood2 item, String msg) {
        // The message is prefixed with the item name, followed by the spec name and a space when
        // there is one.
        api.toastxAlignCenter(item.itemName + (TextUtils.isEmpty(item.specName) ? "" : (item.specName + " ")) + msg);
    }
}
