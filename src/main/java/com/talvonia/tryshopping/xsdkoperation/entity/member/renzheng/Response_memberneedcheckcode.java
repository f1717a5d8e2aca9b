/*
 * Its single flag, isNeedMsgCode, is an int rather than a boolean.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.renzheng;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_memberneedcheckcode extends BaseResponse_Reabam {
    public int isNeedMsgCode;
}
