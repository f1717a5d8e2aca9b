/*
 * Holds one pay subcategory choice with its amount, and an isSelect flag that starts false.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_change_order_pay_info {

    public String paySubcategoryCode;
    public String logoUrlFull;
    public String paySubcategoryId;
    public String paySubcategoryName;
    public double amount;
    public boolean isSelect;

}
