/*
 * Links one member type to its assigned price list by id and name, plus a nested list of
 * selectable price lists, each with a current flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import java.util.List;

public class Bean_DiscountStores_salePriceList {

    /**
     * memberTypeCode : ware20180703310136
     * memberTypeId : 16e2dd39af854fed9eb806363a64394c
     * memberTypeName : 门店020180703380919
     * priceListId : 7f08df20e69c441d9f62532c011721d6
     * priceName : 建议零售价
     * priceList : [{"fid":"20e36caaf50e41a487473ebad1ccd93b","isCurrent":1,"priceName":"拿货价"}]
     */

    public String memberTypeCode;
    public String memberTypeId;
    public String memberTypeName;
    public String priceListId;
    public String priceName;
    /**
     * Entries are Bean_Pricelists_salePriceList, the same type as the pricelists and
     * currentPriceList fields of the response.
     */
    public List<Bean_Pricelists_salePriceList> priceList;
}
