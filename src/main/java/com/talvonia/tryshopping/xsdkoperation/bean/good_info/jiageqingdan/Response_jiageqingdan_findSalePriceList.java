/*
 * Returns a company's price list setup: the isMdiscount flag (same name and type as in
 * Request_jiageqingdan_edit), the current price list, all selectable price lists, and the
 * per-member-type store assignments, with ErrorCode as the status text.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_jiageqingdan_findSalePriceList extends BaseResponse_Reabam implements Serializable {

    /**
     * isMdiscount : 0
     * pricelists : [{"priceListId":"5040b4deda0648299ffa03924dcd4e80","priceName":"建议零售价"},{"priceListId":"c360eaadac8c434f939889aa4fc355d1","priceName":"拿货价"}]
     * currentPriceList : {"isCurrent":1,"fid":"91f88e20d5ef43dc8a9b2f9120a0988c","priceName":"成本"}
     * discountStores : [{"priceListId":"7f08df20e69c441d9f62532c011721d6","priceName":"建议零售价","memberTypeName":"门店020180703380919","memberTypeCode":"ware20180703310136","memberTypeId":"16e2dd39af854fed9eb806363a64394c"}]
     * ErrorCode : SUCCESS
     */

    public int isMdiscount;
    /**
     * currentPriceList has the same type as the entries of pricelists, so the current list can be
     * found among them by comparing fid.
     */
    public Bean_Pricelists_salePriceList currentPriceList;
    public String ErrorCode;
    public List<Bean_Pricelists_salePriceList> pricelists;
    /**
     * Each store entry carries the priceListId and memberTypeId pair that
     * Request_jiageqingdan_edit sends back in its lines.
     */
    public List<Bean_DiscountStores_salePriceList> discountStores;
}
