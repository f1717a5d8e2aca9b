package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/**
 * 供货关系-订货单列表
 */
public class Request_dinghuoList extends BaseRequest_Page_Reabam{
	
///b2b/order/getOrderList/seller/free
	
//page=1
//size=10
//orderField=modifyDate
//orderSort=DESC
//searchBeans=[]
//sword=
	
	public String orderField;//排序字段名
	public String orderSort;//排序规则（ASC正序，DESC倒序）
	/**
	 * The sample request sends an empty list here and an empty sword when nothing is filtered.
	 */
	public List<FilterBean> searchBeans;//筛选条件：page,size,pageTotal
	
	public String sword;//搜索关键词
	
}
