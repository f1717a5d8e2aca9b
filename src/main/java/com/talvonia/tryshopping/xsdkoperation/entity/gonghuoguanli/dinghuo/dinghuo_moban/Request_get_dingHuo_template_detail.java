/*
 * Paged request for the detail lines of an ordering template, narrowed by company, a search word
 * and the ordering type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * 订货模板详情接口
 */

public class Request_get_dingHuo_template_detail extends BaseRequest_Page_Reabam {
    public String inventory;
    public String companyId;
    public String sword;
    public String orderTypeId; // 定货类型id
}
