/*
 * Paged list request: the inherited paging fields plus a search word, an isActive filter and a
 * list of FilterBean conditions.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_UsersGLList extends BaseRequest_Page_Reabam {


	public String sword;//搜索名称
	/**
	 * isActive is a String, so the codes are sent as text, for example "1".
	 */
	public String isActive;///是否在职 0不在职，1在职； 3离职
	public List<FilterBean> searchBeans;

}
