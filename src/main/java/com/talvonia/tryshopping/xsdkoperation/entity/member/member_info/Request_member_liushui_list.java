/*
 * Paged request for one member's account history, selected by id and narrowed by filter beans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_member_liushui_list extends BaseRequest_Page_Reabam {
    public String id;
    public List<FilterBean> searchBeans;
}
