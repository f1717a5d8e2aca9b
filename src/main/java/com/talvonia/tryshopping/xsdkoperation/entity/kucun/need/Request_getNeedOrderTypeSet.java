/*
 * Token-authenticated request for the settings of one need order type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getNeedOrderTypeSet extends BaseRequest_TokenId_Reabam {


    public String orderTypeId;//需求单类型id

}
