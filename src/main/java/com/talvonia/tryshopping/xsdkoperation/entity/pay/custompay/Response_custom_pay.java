/*
 * Reply whose only field beyond the inherited base fields is a gid string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.custompay;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_custom_pay extends BaseResponse_Reabam {
    public String gid;
}
