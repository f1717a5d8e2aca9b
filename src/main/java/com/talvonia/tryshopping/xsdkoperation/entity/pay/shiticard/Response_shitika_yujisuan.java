/*
 * Wraps one Bean_Data_shitika_yujisuan object in its data field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_shitika_yujisuan extends BaseResponse_Reabam {
    public Bean_Data_shitika_yujisuan data;
}
