/*
 * One caigou receiving line: barcodes as both Bean_Items_detail_uniqueCode entries and plain
 * strings, BeanPdaPici batches, dealPrice and purchasePrice, quantity, unit and orderItemId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_Items_CaigouRuku {
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<String> barcodes;
    public List<BeanPdaPici> batchList;
    public double dealPrice;
    public String orderItemId;
    public double purchasePrice;
    public double quantity;
    public String unit;
}
