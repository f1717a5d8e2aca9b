/*
 * A paged list of target rows in content. Its data field is typed as this same class and holds a
 * nested copy of the same shape.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * 获取目标管理列表
 */
public class Response_getTargetManagerList extends BaseResponse_Page_Talvonia1 {

    public List<Bean_target_manager_info> content;
    public Response_getTargetManagerList data;
}
