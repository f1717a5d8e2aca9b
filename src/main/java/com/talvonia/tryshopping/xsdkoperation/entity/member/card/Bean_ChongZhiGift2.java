package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

/**
 * Holds itemId and specId strings, an int quantity, a barcodeList of Bean_Items_detail_uniqueCode
 * and a batchList of BeanPdaPici. quantity is an int here, whereas Bean_Lines_tuihuo uses a
 * double.
 */
public class Bean_ChongZhiGift2 {
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
    public String itemId;
    public int quantity;
    public String specId;
}
