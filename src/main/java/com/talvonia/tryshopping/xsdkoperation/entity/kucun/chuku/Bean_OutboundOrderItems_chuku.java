package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

/**
 * A line of a new outbound order, named by item, spec and unit, unlike submit lines.
 */
public class Bean_OutboundOrderItems_chuku {
    public String itemId;//否
    public String specId;//否
    public String unit;//否
    public double quantity;//否 出货数量
    public List<String> barcodeList;//唯一码列表

    public List<BeanPdaPici> batchList;//否 批次
}
