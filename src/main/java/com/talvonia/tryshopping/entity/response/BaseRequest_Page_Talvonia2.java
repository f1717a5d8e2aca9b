/*
 * Adds a search keyword and two paging fields to an inherited base request, so an unchanged
 * request asks for the first page with 20 rows.
 */
package com.talvonia.tryshopping.entity.response;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class BaseRequest_Page_Talvonia2 extends BaseRequest_TokenId_Reabam {

    public String keyword;
    public int pageSize=20;//分页数
    public int pageNo=1;//当前页码
}
