/*
 * Base class for print-service replies that adds a boolean status and a message to the base
 * response fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.km_print.base;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class BaseKMResponse  extends BaseResponse_Reabam {
    public boolean status;//status为true表示成功,status为false，表示异常。
    public String message;//200表示成功，其他表示异常。
}
