/*
 * Serializable delivery-type option, listed in Response_YaoHuo_DeliveryType.data, with an int
 * default flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import java.io.Serializable;

public class Bean_yaohuo_deliveryType implements Serializable {
    public String id;
    public String deliveryName;
    public String deliveryCode;
    //0：否1：是
    public int isDefault;

}
