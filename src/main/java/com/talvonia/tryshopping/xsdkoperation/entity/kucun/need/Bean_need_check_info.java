/*
 * One spec and its double quantity, with its unit, sent for a need check.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

public class Bean_need_check_info {

    public String specId;
    public double quantity;

    public String unit;//需求规格
}
