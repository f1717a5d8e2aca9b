/*
 * Its data field has this same type, so customRechargeInfo and fixedRechargeInfoList can be read
 * either here or one level down inside data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_get_account_rechargeable_list extends BaseResponse_Reabam {
    public Bean_Account_rechargeable_custom_info customRechargeInfo;
    public List<Bean_Account_rechargeable_info> fixedRechargeInfoList;
    public Response_get_account_rechargeable_list data;

}
