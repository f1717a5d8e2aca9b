package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * Paging counters come from BaseResponse_Page_Talvonia1. Rows come from data.content.
 */
public class Response_getCompanySignInList extends BaseResponse_Page_Talvonia1 {

  /*
   "content":[],"pageIndex":1,"pageSize":20,"pageCount":0,"totalCount":0*/
    public Response_getCompanySignInList data;

    public List<Bean_company_signIn_info> content;
}
