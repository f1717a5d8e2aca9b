package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

/**
 * Paged payer search; sword is the free-text filter.
 */
public class Request_getRemitterList extends BaseRequest_Page_Reabam {

    /*search	接入参数		超级接入泛型
		sword	全局搜索	全局搜索
		companyId	查看门店Id	查看门店Id
		pageIndex	当前第几页
		pageSize	一页显示大小
		recordTotal	总数量*/

    public String sword;
}
