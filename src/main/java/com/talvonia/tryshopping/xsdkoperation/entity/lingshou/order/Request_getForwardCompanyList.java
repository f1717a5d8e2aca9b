/*
 * Paged request that takes a search word and a scene value choosing the search mode.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * TODO 选择组织列表
 */
public class Request_getForwardCompanyList extends BaseRequest_Page_Reabam {
    public String sword;
    public String scene;//0默认搜索方式  1传递此参数-需要有门店授权和员工授权权限
}
