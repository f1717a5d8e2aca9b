/*
 * Paged request for credit-sale payment methods, scoped to the store in companyId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getSellOnCreditPayList extends BaseRequest_Page_Reabam {

    public String companyId; // 门店id

}
