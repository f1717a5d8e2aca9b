/*
 * Outbound order line with item, spec and order-item ids, a quantity and unit alongside a separate
 * itemQuantity, itemUnit and unitRate, plus plain barCodes strings, barcodeList objects and a
 * BeanPdaPici batchList. Every list stays null until assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pick;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_OutboundOrderItems {
    public String orderItemId;
    public String itemId;
    public String specId;
    public double quantity;
    public String unit;
    public String itemUnit;
    public double itemQuantity;
    public double unitRate;
    public List<String> barCodes;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
}
