/*
 * Its single gid field matches the other payment replies.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.fansaomiao;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_fansaomiao_pay extends BaseResponse_Reabam {
    public String gid;
}
