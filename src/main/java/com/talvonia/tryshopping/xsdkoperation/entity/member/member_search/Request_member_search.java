/*
 * Paged member search request. Free text goes in searchWord, structured FilterBean criteria in
 * searchBeans, and orderField with orderSort set the ordering; every field except the list is a
 * string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_search;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_member_search extends BaseRequest_Page_Reabam {
    public String entrance;
    public String filterType;
    public String orderField;
    public String orderSort;
    public List<FilterBean> searchBeans;
    public String searchWord;
}
