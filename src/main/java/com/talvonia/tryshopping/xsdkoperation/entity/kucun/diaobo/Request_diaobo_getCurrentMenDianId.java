/*
 * Request for the current store's default warehouse. allotType starts as "C" unless it is changed
 * before sending.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_diaobo_getCurrentMenDianId extends BaseRequest_TokenId_Reabam{

    public String allotType = "C";
}
