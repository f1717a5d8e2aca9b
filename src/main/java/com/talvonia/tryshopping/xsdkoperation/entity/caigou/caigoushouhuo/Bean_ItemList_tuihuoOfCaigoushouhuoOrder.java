/*
 * One tuihuo line for a caigoushouhuo order: uniqueCode barcode entries, plain barcode strings,
 * BeanPdaPici batches, purchasePrice, quantity and unit; it mirrors Bean_Items_CaigouRuku but keys
 * on purchaseItemId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_ItemList_tuihuoOfCaigoushouhuoOrder {
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<String> barcodes;
    public List<BeanPdaPici> batchList;
    public String purchaseItemId;
    public double purchasePrice;
    public double quantity;
    public String unit;
}
