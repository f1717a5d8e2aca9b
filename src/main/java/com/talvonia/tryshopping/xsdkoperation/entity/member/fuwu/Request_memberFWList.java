/*
 * Paged request for a member's service lines, narrowed by keyword and by a list of FilterBean
 * conditions.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_memberFWList extends BaseRequest_Page_Reabam {

    public String memberId;
    public String sword;//搜索 商品名称、供货商名称、商品编码

    public List<FilterBean> searchBeans;
}
