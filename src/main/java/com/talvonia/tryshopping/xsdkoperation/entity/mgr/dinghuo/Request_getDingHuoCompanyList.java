package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getDingHuoCompanyList extends BaseRequest_Page_Reabam{

    /**
     * 公司列表	/getCompanyList

     pageIndex	int	//换页索引	1
     pageSize	int	//换页大小	20
     sword	String	//搜索关键字
     */

    public String sword;
    /**
     * An optional filter next to sword; paging comes from BaseRequest_Page_Reabam.
     */
    public String auditStatus;
}
