package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

/**
 * Data bean holding a gatheringId and a nested Bean_ScanPayResult_pay.
 */
public class Bean_Data_pay {
    public String gatheringId;
    public Bean_ScanPayResult_pay scanPayResult;
}
