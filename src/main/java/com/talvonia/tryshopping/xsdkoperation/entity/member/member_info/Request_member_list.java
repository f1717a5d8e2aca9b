/*
 * Paged request for the member list with a search word, sort field and order, filter beans and
 * filter type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_member_list extends BaseRequest_Page_Reabam {
    public String searchWord;
    public String orderField, orderSort;
    /**
     * Boxed Boolean, so it may be left null; null is not true and so falls under the otherwise
     * case of the note.
     */
    public Boolean isSuperMember;//查询会员列表参数增加是否查询超级会员信息isSuperMember=true,则返回超级会员,否则返回非超级会员
    public List<FilterBean> searchBeans;
    public String filterType;
}
