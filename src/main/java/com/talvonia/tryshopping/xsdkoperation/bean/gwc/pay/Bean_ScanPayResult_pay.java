/*
 * Holds a single qrCodeBase64 string, reached through the scanPayResult field of Bean_Data_pay.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

public class Bean_ScanPayResult_pay {
    public String qrCodeBase64;
}
