package com.talvonia.tryshopping.entity.response;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * This paging shape differs from BaseResponse_Page_Talvonia1, so the field names are not
 * interchangeable.
 */
public class BaseResponse_Page_Talvonia2 extends BaseResponse_Reabam {

    public boolean hasNextPage;
    public int pageNo;//当前页码
    public int pageSize;//分页数
    public int total;//总记录数
    public int totalPage;//总页数
}
