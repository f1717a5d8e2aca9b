/*
 * Selection request tying a shopCartKey, levelId and itemKey to chosen products, each a
 * Bean_ProductList_gwc_gift.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_select_gwc_gift extends BaseRequest_TokenId_Reabam {


    /**
     * shopCartKey :
     * levelId : 8f9f5c84-926d-4d5c-a124-789cd4e7a32e
     * itemKey : b7edf1219617a301:xspecld:9f3d4037-46cf-494f-bc94-f0d2db6a929c:xitemPrice:18
     * productList : [{"specId":"25108a36-70bc-471d-96ab-faf4d56f55ed","quantity":1,"giftMustQty":0,"barcodeList":[{"uniqueCode":"111"}],"batchList":[{"batchQuantity":1,"batchCode":"222","batchNum":e59143ef-2e30-4ac9-9f91-6bd09aef6500}],"uniqueCodeSet":["123"]}]
     */

    public String shopCartKey;
    public String levelId;
    /**
     * Same itemKey layout as in Bean_Data_giftList; the sample ends in xitemPrice:18.
     */
    public String itemKey;
    /**
     * One entry per chosen spec, each with its own codes and batches.
     */
    public List<Bean_ProductList_gwc_gift> productList;

}
