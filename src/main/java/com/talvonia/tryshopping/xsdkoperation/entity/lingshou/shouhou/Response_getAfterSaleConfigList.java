/*
 * Response whose data is a list of Bean_afterSale_config_info entries, null until assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getAfterSaleConfigList extends BaseResponse_Reabam {

    public List<Bean_afterSale_config_info> data;
}
