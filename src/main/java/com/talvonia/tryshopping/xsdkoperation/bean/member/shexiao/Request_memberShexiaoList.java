/*
 * Paged request combining a list of filter beans, a free-text search word and a member id; paging
 * fields come from the base class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_memberShexiaoList extends BaseRequest_Page_Reabam {


    public List<FilterBean> searchBeans;//筛选条件
    public String sword;//查询条件（用企业名称查询）


    public String id;//会员id
}
