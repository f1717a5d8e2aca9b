/*
 * Extends BaseRequest_TokenId_Reabam with the single id of the deposit order to fetch.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_depositOrder_detail extends BaseRequest_TokenId_Reabam {
    public String id;
}
