/*
 * Four int settings, isRequireRefundWay, isRequireReturnWay, openAll and openPartial, each of
 * which is 0 until it is set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_refundSetWay implements java.io.Serializable {
    public int isRequireRefundWay;
    public int isRequireReturnWay;
    public int openAll;
    public int openPartial;
}
