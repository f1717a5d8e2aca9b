/*
 * One chosen product sent inside Request_select_gwc_gift.productList: spec, quantity, required
 * quantity, and its unique codes and batches.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

public class Bean_ProductList_gwc_gift {

    /**
     * specId : 25108a36-70bc-471d-96ab-faf4d56f55ed
     * quantity : 1
     * giftMustQty : 0
     * barcodeList : [{"uniqueCode":"111"}]
     * batchList : [{"batchQuantity":1,"batchCode":"222","batchNum":e59143ef-2e30-4ac9-9f91-6bd09aef6500}]
     * uniqueCodeSet : ["123"]
     */

    public String specId;
    public double quantity;
    public double giftMustQty;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    /**
     * Batch rows as BeanPdaPici; the sample's batchQuantity 1 matches quantity 1.
     */
    public List<BeanPdaPici> batchList;
    public List<String> uniqueCodeSet;


}
