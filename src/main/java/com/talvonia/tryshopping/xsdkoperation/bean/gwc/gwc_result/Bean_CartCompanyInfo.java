/*
 * Company context for the cart: company, group and price-list ids, plus two 0/1 switches for
 * custom discount and multiple guides.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;

// 购物车信息
public class Bean_CartCompanyInfo implements Serializable{

    public String companyId;
    public String companyName;
    public String groupId;
    public String priceListId;
    public int isMdiscount;//自定义折扣 0不开启，1开启
    public int isMultipleGuides;//  是否多选导购，0单选，1多选
}
