/*
 * One plan entry: its id, title, status and calculation mode, the item key and price it hangs on,
 * and a page of selectable items in itemsPage.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_giftList {

    /**
     * priceAmount : 2
     * itemKey : 293fae136e10d513:xspecld:ad7568eb-4170-4b54-bd2b-6913e655c1e1:xitemPrice:2.00
     * quantity : 0
     * levelId :
     * planId : e4297676-2b65-411c-ab75-36908a79b9c3
     * planTitle : 赠品活动标题5
     * planStatus : 1
     * calculatorWay : 1
     * isInstallmentTake : false
     * givePricePercent : 0
     * selTotalQuantity : 20
     * itemsPage : {"data":[{"uniqueCodeSet":[],"quantity":1,"batchList":[],"barcodeList":[],"price":2,"consignPrice":2,"productName":"呃呃呃呃","itemKey":"293fae136e10d513:xspecld:ad7568eb-4170-4b54-bd2b-6913e655c1e1:xitemPrice:2.00","itemImage":"","skuBarcode":"","specName":"呃呃呃呃","maxQuantity":0,"stockQuantity":92,"isBomItem":0}],"curPage":1,"totalPage":1,"total":1}
     */

    public double priceAmount;
    /**
     * In the sample the key ends in xitemPrice:2.00, matching priceAmount 2 and the price of the
     * single row in itemsPage.
     */
    public String itemKey;
    public double quantity;
    public String levelId;
    public String planId;
    public String planTitle;
    public int planStatus;
    public int calculatorWay;
    public boolean isInstallmentTake;
    public double givePricePercent;
    public double selTotalQuantity;
    /**
     * Shares Bean_ItemsPage_shopcart_zenping_or_huangou with Bean_Data_order_zpItemList, so both
     * kinds of entry page their items the same way.
     */
    public Bean_ItemsPage_shopcart_zenping_or_huangou itemsPage;
}
