/*
 * Serializable card-number info holding two int markers and the takeCardNo string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

public class Bean_TakeCardNoInfo implements java.io.Serializable {
    public int isTakeCardNo;
    public int takeCardNoType;
    public String takeCardNo;
}
