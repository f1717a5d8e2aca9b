/*
 * One line of an inbound-receipt submission, keyed by the receipt's own item id rather than item
 * and spec, carrying batch and unique-code lists.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

public class Bean_ReceiptItems_submit_ruku {
    //入库单对应的商品ID
    public String whsInItemId;

    //批次
    public List<BeanPdaPici> batchList;
    //唯一码
    public List<Bean_Items_detail_uniqueCode> barcodeList;
}
