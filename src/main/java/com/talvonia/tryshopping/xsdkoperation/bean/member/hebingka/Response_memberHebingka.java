/*
 * Response whose data field holds another instance of this same type, so transCode and cardId can
 * appear at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.hebingka;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_memberHebingka extends BaseResponse_Reabam {
	public Response_memberHebingka data;
    public String transCode;
    public String cardId;
}
