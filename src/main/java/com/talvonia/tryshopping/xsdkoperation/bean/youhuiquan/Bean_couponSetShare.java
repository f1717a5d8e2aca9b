/*
 * Share settings: openShare and shareType ints plus a poster image URL.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

public class Bean_couponSetShare {
    public int openShare;
    public String posterImageUrlFull;
    public int shareType;
}
