/*
 * Company context for a cart: group, company, price list and an int isMdiscount flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

public class Bean_CartCompanyInfo {

    public String groupId;
    public String companyId;
    public String companyName;
    public String priceListId;
    public int isMdiscount;
}
