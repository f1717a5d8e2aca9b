package com.talvonia.tryshopping.xsdkoperation.bean.order;

/**
 * Serializable source-order reference with an id, number, type code and two type names, and a
 * createDate kept as a string.
 */
public class Bean_orderDetail_sourceOrder implements java.io.Serializable {
    public String orderTypeName;
    public String orderNo;
    public String createDate;
    public String orderType;
    public String orderId;
    public String typeName;
}
