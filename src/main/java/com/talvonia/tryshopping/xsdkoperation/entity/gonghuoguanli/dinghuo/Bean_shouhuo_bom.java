/*
 * Nested entry of Bean_Lines_shouhuofordinghuo_re.bomItems: a bomItemId with its bomQuantity, an
 * orderItemId, and its own barcodeList and batchList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_shouhuo_bom {
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<BeanPdaPici> batchList;
    public String bomItemId;
    public double bomQuantity;
    public String orderItemId;
}
