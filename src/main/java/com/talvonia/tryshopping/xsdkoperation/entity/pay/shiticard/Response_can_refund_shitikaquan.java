/*
 * Unpaged response whose data is a list of Bean_can_refund_shitikaquan entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_can_refund_shitikaquan extends BaseResponse_Reabam {
    public List<Bean_can_refund_shitikaquan> data;
}
