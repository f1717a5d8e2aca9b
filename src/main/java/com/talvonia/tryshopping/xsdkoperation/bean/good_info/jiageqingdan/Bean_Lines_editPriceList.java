/*
 * One edit line that pairs a price list id with a member type id.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

public class Bean_Lines_editPriceList {

    /**
     * priceListId : priceListId
     * memberTypeId : memberTypeId
     */

    public String priceListId;
    public String memberTypeId;
}
