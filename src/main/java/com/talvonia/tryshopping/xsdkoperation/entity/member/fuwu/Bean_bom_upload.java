/*
 * Item and spec ids and names, with actualQuantity as a double so fractional amounts fit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

public class Bean_bom_upload {
    public double actualQuantity;
    public String itemId;
    public String itemName;
    public String specId;
    public String specName;
}
