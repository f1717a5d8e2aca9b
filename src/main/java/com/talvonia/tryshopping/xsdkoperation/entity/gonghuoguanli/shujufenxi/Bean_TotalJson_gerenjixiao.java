/*
 * Totals triple of doubles: giftNumber, money and quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_TotalJson_gerenjixiao {
    public double giftNumber;
    public double money;
    public double quantity;
}
