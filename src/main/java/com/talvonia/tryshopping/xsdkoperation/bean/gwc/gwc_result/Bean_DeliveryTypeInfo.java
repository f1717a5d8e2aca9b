package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

/**
 * Serializable delivery info kept as three strings, with takeDate and takeTimeQuantums left
 * unparsed.
 */
public class Bean_DeliveryTypeInfo implements java.io.Serializable {
    public String deliveryType;
    public String takeDate;
    public String takeTimeQuantums;
}
