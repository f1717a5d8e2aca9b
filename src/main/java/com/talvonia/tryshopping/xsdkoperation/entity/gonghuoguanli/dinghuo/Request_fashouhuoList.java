/*
 * Paged request keyed by orderId; its paged counterpart is Response_fashouhuoList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_fashouhuoList extends BaseRequest_Page_Reabam {
    public String orderId;
}
