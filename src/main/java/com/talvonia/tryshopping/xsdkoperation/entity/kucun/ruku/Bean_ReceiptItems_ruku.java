/*
 * One goods line of a new inbound receipt: item, spec, quantity and unit, with the batch and
 * unique-code lists that belong to that line.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

public class Bean_ReceiptItems_ruku {
    // 商品ID
    public String itemId;
    // 规格ID
    public String specId;
    // 数量
    public double quantity;
    // 单位
    public String unit;
    //批次
    public List<BeanPdaPici> batchList;
    //唯一码
    public List<Bean_Items_detail_uniqueCode> barcodeList;
}
