/*
 * One selectable plan: names, plan and project ids, and a boolCurrent flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

public class Bean_Data_ProductPromotionPlan {
    public String planName;
    public String spTypeName;
    public boolean boolCurrent;
    public String planId;
    public String projectId;
}
