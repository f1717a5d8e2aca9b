/*
 * Image URL, originalId and page returned by both QR responses here.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

public class Bean_Data_shareGoodQr {
    public String imgUrl;
    public String originalId;
    public String page;
}
