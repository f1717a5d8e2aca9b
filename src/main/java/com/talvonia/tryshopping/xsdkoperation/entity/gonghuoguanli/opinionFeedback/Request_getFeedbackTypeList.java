package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * describe: 意见反馈类型列表 brs_t_bus_admin_feedback_type接口
 */
public class Request_getFeedbackTypeList extends BaseRequest_Page_Reabam {

    //访问APP类型 1:B端 2:C端
    public String applyType;

}
