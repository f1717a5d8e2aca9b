/*
 * Sends a batch of item and spec prices, as Bean_addOrUpdate_jiageqingdan_item lines, for the
 * price list named by priceListId.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_jiageqingdan_addOrUpdateItem extends BaseRequest_TokenId_Reabam {


    /**
     * lines : [{"listPrice":100,"itemId":"itemId","specId":"specId"}]
     * priceListId : priceListId
     */

    public String priceListId;
    public List<Bean_addOrUpdate_jiageqingdan_item> lines;
}
