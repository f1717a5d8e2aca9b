/*
 * One product line sent in Request_select_gwc_order_zpItem.productList; it has the fields of
 * Bean_ProductList_gwc_gift and adds labelGroups.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

public class Bean_ProductList_zpItem {

    /**
     * specId : 25108a36-70bc-471d-96ab-faf4d56f55ed
     * quantity : 1
     * giftMustQty : 0
     * labelGroups : [{"totalAttrNums":50,"availableNums":10,"labelGroupName":"属性组","labels":[{"attrId":"b62cbeb0-f24d-4157-a76d-a69fbd222b1b","labelName":"轻轻轻轻","adjustPrice":0},{"attrId":"8aaf5bdd-df05-4042-85f3-3f83d8cfc2d6","labelName":"松松松松","adjustPrice":0}]}]
     * barcodeList : [{"uniqueCode":"uniqueCode003","locationId":"location001"},{"uniqueCode":"uniqueCode004","locationId":"location002"}]
     * batchList : [{"batchQuantity":15.5,"batchCode":"BT0033","batchNum":2345},{"batchQuantity":5.5,"batchCode":"BT003","batchNum":2345}]
     * uniqueCodeSet : ["barcode001","barcode002"]
     */

    public String specId;
    public double quantity;
    public double giftMustQty;
    /**
     * Each sample group lists labels with attrId, labelName and adjustPrice, plus totalAttrNums 50
     * and availableNums 10.
     */
    public List<Bean_LabelGroups_zhuhe_cuxiao_item> labelGroups;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    /**
     * In the sample two batches of 15.5 and 5.5 total 21 while quantity is 1, so batch totals do
     * not equal quantity in this sample.
     */
    public List<BeanPdaPici> batchList;
    public List<String> uniqueCodeSet;


}
