/*
 * Selection request with shopCartKey, levelId and a list of Bean_ProductList_zpItem lines; unlike
 * Request_select_gwc_gift it sends no itemKey.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_select_gwc_order_zpItem extends BaseRequest_TokenId_Reabam {

    /**
     * shopCartKey :
     * levelId :
     * productList : [{"specId":"25108a36-70bc-471d-96ab-faf4d56f55ed","quantity":1,"giftMustQty":0,"labelGroups":[{"totalAttrNums":50,"availableNums":10,"labelGroupName":"属性组","labels":[{"attrId":"b62cbeb0-f24d-4157-a76d-a69fbd222b1b","labelName":"轻轻轻轻","adjustPrice":0},{"attrId":"8aaf5bdd-df05-4042-85f3-3f83d8cfc2d6","labelName":"松松松松","adjustPrice":0}]}],"barcodeList":[{"uniqueCode":"uniqueCode003","locationId":"location001"},{"uniqueCode":"uniqueCode004","locationId":"location002"}],"batchList":[{"batchQuantity":15.5,"batchCode":"BT0033","batchNum":2345},{"batchQuantity":5.5,"batchCode":"BT003","batchNum":2345}],"uniqueCodeSet":["barcode001","barcode002"]}]
     */

    public String shopCartKey;
    /**
     * Empty in the sample, as is shopCartKey.
     */
    public String levelId;
    /**
     * The sample entry carries label groups, two barcode rows with locationId, two batches and two
     * unique codes for quantity 1.
     */
    public List<Bean_ProductList_zpItem> productList;

}
