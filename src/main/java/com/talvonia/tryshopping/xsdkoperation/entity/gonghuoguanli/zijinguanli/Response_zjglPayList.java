/*
 * Response wrapping one Bean_Data_paylist under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_zjglPayList extends BaseResponse_Reabam {
    public Bean_Data_paylist data;
}
