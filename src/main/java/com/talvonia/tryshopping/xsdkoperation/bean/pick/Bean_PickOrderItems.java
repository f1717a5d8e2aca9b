/*
 * Pick order line with the same fields as Bean_OutboundOrderItems plus itemCode, skuBarcode and
 * remark. barCodes holds plain strings while barcodeList holds Bean_Items_detail_uniqueCode
 * objects, and nothing here keeps the two lists in step.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pick;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_PickOrderItems {
    public String itemId;
    public String itemCode;
    public String specId;
    public String skuBarcode;
    public String orderItemId;
    public double quantity;
    public String unit;
    public double itemQuantity;
    public String itemUnit;
    public double unitRate;
    public String remark;
    public List<String> barCodes;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
}
