/*
 * One entry of Request_shouhuoForDinghuo.lines: an orderItemId with quantity and unit, barCodes
 * strings and barcodeList beans, batchList entries, and bomItems whose Bean_shouhuo_bom entries
 * repeat the barcode and batch lists one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_Lines_shouhuofordinghuo_re {
    public List<String> barCodes;
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
    public List<Bean_shouhuo_bom> bomItems;
    public String orderItemId;
    public double quantity;
    public String skuBarcode;
    public String traceSourceBarcode;
    public String unit;
}
