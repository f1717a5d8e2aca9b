/*
 * One plan entry with its items paged in itemsPage; it carries the same fields as
 * Bean_Data_giftList except that it adds surplusLimitCount and has no givePricePercent.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_order_zpItemList {


    /**
     * priceAmount : 20
     * itemKey : b7edf1219617a301:xspecld:24fc6655-7283-4e6f-ab16-6a7d4cc958cc:xitemPrice:20.00
     * quantity : 0
     * surplusLimitCount : 0
     * levelId :
     * planId : 8ba6698d-2f07-4c55-9219-8cde9bab7ae7
     * planTitle : 赠品获取规则
     * planStatus : 0
     * calculatorWay : 1
     * isInstallmentTake : false
     * selTotalQuantity : 4
     * itemsPage : {"data":[{"uniqueCodeSet":[],"barcodeList":[],"batchList":[],"quantity":1,"price":20,"consignPrice":20,"productName":"牛腩","itemKey":"b7edf1219617a301:xspecld:24fc6655-7283-4e6f-ab16-6a7d4cc958cc:xitemPrice:20.00","itemImage":"","skuBarcode":"","specName":"牛腩","maxQuantity":3,"stockQuantity":94,"isBomItem":0},{"uniqueCodeSet":[],"barcodeList":[],"batchList":[],"quantity":1,"price":20,"consignPrice":20,"productName":"牛腩","itemKey":"b7edf1219617a301:xspecld:24fc6655-7283-4e6f-ab16-6a7d4cc958cc:xitemPrice:20.00","itemImage":"","skuBarcode":"","specName":"牛腩","maxQuantity":3,"stockQuantity":94,"isBomItem":0},{"uniqueCodeSet":[],"barcodeList":[],"batchList":[],"quantity":1,"price":20,"consignPrice":20,"productName":"牛腩","itemKey":"b7edf1219617a301:xspecld:24fc6655-7283-4e6f-ab16-6a7d4cc958cc:xitemPrice:20.00","itemImage":"","skuBarcode":"","specName":"牛腩","maxQuantity":3,"stockQuantity":94,"isBomItem":0},{"uniqueCodeSet":[],"barcodeList":[],"batchList":[],"quantity":1,"price":20,"consignPrice":20,"productName":"牛腩","itemKey":"b7edf1219617a301:xspecld:24fc6655-7283-4e6f-ab16-6a7d4cc958cc:xitemPrice:20.00","itemImage":"","skuBarcode":"","specName":"牛腩","maxQuantity":3,"stockQuantity":94,"isBomItem":0}],"curPage":1,"totalPage":1,"total":4}
     */

    public double priceAmount;
    /**
     * The sample key ends in xitemPrice:20.00, equal to priceAmount 20 and to the price of each
     * itemsPage row.
     */
    public String itemKey;
    public double quantity;
    /**
     * A double like the other counts here, so fractional limits parse without loss; the sample
     * sends 0.
     */
    public double surplusLimitCount;
    public String levelId;
    public String planId;
    public String planTitle;
    public int planStatus;
    public int calculatorWay;
    public boolean isInstallmentTake;
    /**
     * In the sample selTotalQuantity is 4 and itemsPage holds four rows of quantity 1 with total
     * 4, so the rows add up to it there.
     */
    public double selTotalQuantity;
    /**
     * Rows carry maxQuantity and stockQuantity (3 and 94 in the sample) alongside their own
     * quantity.
     */
    public Bean_ItemsPage_shopcart_zenping_or_huangou itemsPage;
}
