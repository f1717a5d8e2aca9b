/*
 * Paged request for the contents of one ordering template, where inventory identifies the template
 * and companyId the ordering company.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * 获取订货单模板详情的参数
 */

public class Request_getDingHuoMoBanInfo extends BaseRequest_Page_Reabam {
    public String inventory; // 订货单id

    public String companyId;
}
