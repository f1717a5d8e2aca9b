/*
 * Serializable group entry: its id, name and quantities, the products it contains as
 * Bean_DataLine_SearchGood2 rows, and the member structure in mitemBom.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.io.Serializable;
import java.util.List;

public class Bean_PackageBoms_zhuhe_chuxiao implements Serializable{


    /**
     * bomId : a79ab298-c0ad-4620-93fb-7f74e2122605
     * bomName : 组合1
     * quantity : 1
     * isControlQty : 2
     * userQuantity : 10
     * shopCartItemProducts : [{"productId":"eaa8e1b0-2585-43c6-b68a-349958b8f2eb","itemKey":"12358:xspec:3b1f3406-77c1-4b14-99a4-5cb41b0a7af0:良品","unPickQuantity":10,"pickQuantity":0,"productName":"牛肉金针菇","itemImage":"","skuBarcode":"","specName":"牛肉金针菇"},{"productId":"24a6dd75-41f4-4933-84e9-fdab58e02b96","itemKey":"123578:xspec:f0ed3986-60fa-4cec-97f3-ae023b75fa27:良品","unPickQuantity":50,"pickQuantity":0,"productName":"牛肉金针菇拼装","itemImage":"","skuBarcode":"","specName":"牛肉金针菇"},{"productId":"41b96322-46ba-4eb8-a566-841b5c35dcfc","itemKey":"12357:xspec:4aeda53e-75f5-4bb3-a86f-ecd51cb0fbde:良品","unPickQuantity":90,"pickQuantity":0,"productName":"金针菇","itemImage":"","skuBarcode":"","specName":"金针菇"}]
     */

    public String bomId;
    public String bomName;
    public double quantity;
    public int isControlQty;
    /**
     * userQuantity is 10 in the sample against quantity 1; both are double.
     */
    public double userQuantity;
    /**
     * Sample rows carry productId, itemKey, unPickQuantity and pickQuantity; all start with
     * pickQuantity 0, with unPickQuantity 10, 50 and 90.
     */
    public List<Bean_DataLine_SearchGood2> shopCartItemProducts;
    /**
     * Not filled in the sample; Bean_zhuhe_mitemBom_info lists the member lines in bomItems.
     */
    public Bean_zhuhe_mitemBom_info mitemBom;

    public double selTotalQuantity;

}
