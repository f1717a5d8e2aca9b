/*
 * Edit request for a company's price list: the list id, an isMdiscount flag, and lines that pair
 * each member type with a price list.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_jiageqingdan_edit extends BaseRequest_TokenId_Reabam {



    /**
     * isMdiscount : 0
     * lines : [{"priceListId":"a52aa897f01f4f96a5e072fd48826848","memberTypeId":"1138891126386524160"},{"priceListId":"c7e82a7d48764dce87b6fc2b02b4bcb2","memberTypeId":"1138891126640377856"}]
     * companyId : bbfe536025ed405bbfc86ac1427000ca
     * priceListId : 280fd6888b914b7db6beb76922cb22ad
     */

    public int isMdiscount;
    public String companyId;
    public String priceListId;
    /**
     * Each line has the same two id names as Bean_DiscountStores_salePriceList, so discountStores
     * entries can supply these lines directly.
     */
    public List<Bean_Lines_editPriceList> lines;
}
