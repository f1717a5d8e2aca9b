/*
 * Request asking for item prices per spec id, scoped to a company and one price list, with the
 * inherited token fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_search_spec_item_price extends BaseRequest_TokenId_Reabam {
    //    权限组id
    public String companyId;
    public String priceListId;
    public List<String> specIds;
    public List<String> specIdList;
}
