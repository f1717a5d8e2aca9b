/*
 * Product line in Request_select_gwc_order_cuxiaohuangouItem whose fields match
 * Bean_ProductList_huangouItem exactly: spec id, double quantity, unique codes, barcode entries
 * and batches.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_ProductList_order_cuxiao_huangouItem {
    public String specId;
    public double quantity;
    public List<String> uniqueCodeSet;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
}
