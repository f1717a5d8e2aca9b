/*
 * Paged request that adds one orderTypeId to the base paging fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_YaoHuoMoBan extends BaseRequest_Page_Reabam {
    //模板大类ID
    public String orderTypeId;
}
