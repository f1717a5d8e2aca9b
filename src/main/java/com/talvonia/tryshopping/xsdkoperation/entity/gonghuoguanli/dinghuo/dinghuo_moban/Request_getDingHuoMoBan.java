/*
 * Paged request for the list of ordering templates, filtered by task type and ordering company.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * 获取订货单模板列表
 */

public class Request_getDingHuoMoBan extends BaseRequest_Page_Reabam {
    public String taskType;
    public String companyId;
}
