/*
 * Paged response that nests itself through data, so the Bean_promotion_task_info content list can
 * sit at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getPromotionTaskList extends BaseResponse_Page_Talvonia1 {
    public List<Bean_promotion_task_info> content;
    public Response_getPromotionTaskList data;
}
