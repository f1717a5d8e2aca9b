/*
 * Response wrapping one Bean_Data_pay2 under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_zjglPay2 extends BaseResponse_Reabam {
    public Bean_Data_pay2 data;
}
