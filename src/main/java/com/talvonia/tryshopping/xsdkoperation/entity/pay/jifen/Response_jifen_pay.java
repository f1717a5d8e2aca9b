/*
 * Reply whose only added field is a gid string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.jifen;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_jifen_pay extends BaseResponse_Reabam {
    public String gid;
}
