/*
 * Extends the shared response base with exactly one String payload field, data, and nothing else.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.print_settting;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_tempPrintCode extends BaseResponse_Reabam implements Serializable{
    public String data;//网页打印要使用的地址
}
