/*
 * One plan entry holding a type name, a plan name, plan and project ids, and a boolCurrent flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

public class Bean_Data_list_shoppingcartItemPromotionPlan {
    public String spTypeName;
    public String planName;
    public boolean boolCurrent;
    public String planId;
    public String projectId;
}
