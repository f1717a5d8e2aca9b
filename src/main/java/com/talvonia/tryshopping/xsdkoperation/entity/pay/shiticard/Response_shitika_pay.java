/*
 * Reply whose only added field is a gid string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_shitika_pay extends BaseResponse_Reabam {
    public String gid;
}
