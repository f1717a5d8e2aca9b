/*
 * Serializable delivery option that combines a type, dates and an alias with several booleans and
 * two int settings. The four expect-prefixed Strings group a date with a provider id, name and
 * code, separate from expectedDate.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

public class Bean_dinghuo_delivery implements Serializable {
    public String aliasDeliveryName;//别名
    public String deliveryType;
    public String deliveryDate;
    public String expectedDate;
    public boolean defaultValue;//是否选中
    public boolean isOpen;
    public String deliveryTypeName;
    public boolean enableExpectedDays;
    public int expectedDays;
    public boolean openExpressFee;
    public int logisticsType;
    public boolean isSplitDelivery;

    public String expectDeliveryDate;
    public String expectLogisticsProviderId;
    public String expectLogisticsProviderName;
    public String expectLogisticsProviderCode;
}
