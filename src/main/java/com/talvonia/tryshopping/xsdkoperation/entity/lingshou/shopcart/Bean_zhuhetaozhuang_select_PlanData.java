package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

public class Bean_zhuhetaozhuang_select_PlanData {
    /**
     * PlanType	planType
     * String	String	是	档期类型
     * PlanTypeName	String	String	是	档期类型名称
     * Sptype	String	String	是	档期:EV ，内购:IN
     * SptypeName	String	String	是	档期:EV ，内购:IN
     * PlanTitle	String	String	是	title
     * ShopCartId	String	String	是	shopCartId
     */

    public String planType;
    public String planTypeName;
    /**
     * EV marks a scheduled plan and IN an internal purchase.
     */
    public String sptype;
    public String sptypeName;
    public String planTitle;
    public String shopCartId;
    public String planId;
}
