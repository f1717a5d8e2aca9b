/*
 * Token-id request whose only field is the orderId string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_tuihuoOrderCancel extends BaseRequest_TokenId_Reabam {
    public String orderId;
}
