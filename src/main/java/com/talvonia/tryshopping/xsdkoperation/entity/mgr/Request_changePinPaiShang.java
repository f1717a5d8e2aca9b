/*
 * Request carrying just the sgId that a Bean_DataLine_PinPaiShangList entry supplies.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_changePinPaiShang extends BaseRequest_TokenId_Reabam{
    public String sgId;
}
