/*
 * Paged request for the shelves that can be selected for one document item within a company.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_pandian_select_huojiaList extends BaseRequest_Page_Reabam {

    public String companyId;
    public String ckvItemId;//单据商品id

}
