/*
 * Paged request that lists need templates, filtered by order type, search word and need id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getNeedTemplateList extends BaseRequest_Page_Reabam {


    public String orderTypeId;//需求单类型id

    public String sword;//搜索词(商品名称/条码)

    public String needId;//需求单ID
}
