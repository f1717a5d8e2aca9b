/*
 * QR result holding a url and a randomCode string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

public class Bean_Data_youhuiquan_qr {
    public String url;
    public String randomCode;
}
