/*
 * One line of a Request_chuku_submit, naming an item line by whsOutItemId together with its
 * barcode list and batch list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

public class Bean_OutboundOrderItems_submit {
    public String whsOutItemId;//否
    public List<String> barcodeList;//唯一码列表

    public List<BeanPdaPici> batchList;//否 批次

}
