/*
 * Delivery choice by id and name, plus a take date and time slot kept as unparsed strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

public class Bean_DeliveryTypeInfo {

    public String deliveryType;
    public String deliveryTypeName;

    public String takeDate;//购物车下单预估取货日期
    public String takeTimeQuantums;
}
