/*
 * Adds the company, group, item and spec ids for a grouped item sales query to the token-carrying
 * base request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getItemSalesGroup extends BaseRequest_TokenId_Reabam {

    public String companyId;
    public String groupId;
    public String itemId;
    public String specId;
}
