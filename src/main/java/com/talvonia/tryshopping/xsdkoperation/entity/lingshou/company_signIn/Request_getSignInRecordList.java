package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * Not paged. Every criterion other than sword travels as FilterBean entries in searchBeans.
 */
public class Request_getSignInRecordList extends BaseRequest_TokenId_Reabam {

/*
startDate	开始时间
		endDate	结束时间
		userId	姓名
		searchBeans	筛选
		optType	指标
		optValue	指标值
		searchData	泛型数据
		sword	全局搜索*/

    public String sword;
    public List<FilterBean> searchBeans;
}
