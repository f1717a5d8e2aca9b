/*
 * Paged request for stock-take templates, filtered by task type and a name keyword.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_pandian_muban extends BaseRequest_Page_Reabam {

    public String taskType;//任务类型 0 审核  1 任务中心
    public String nameSearch;//查找模板的关键字 若是空不会影响列表


}
