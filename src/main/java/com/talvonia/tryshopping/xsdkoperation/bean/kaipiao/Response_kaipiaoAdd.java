/*
 * Reply to the invoice-info add call, carrying an id and a name on top of the base response
 * fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.kaipiao;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_kaipiaoAdd  extends BaseResponse_Reabam {
    public String id;
    public String name;
}
