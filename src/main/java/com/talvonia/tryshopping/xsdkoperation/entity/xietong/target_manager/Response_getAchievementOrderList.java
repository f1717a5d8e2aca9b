/*
 * A paged response whose content lists orders. Its data field is typed as this same class, so the
 * list can also be read as data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * 企业下单据列表种收入以及退款列表
 */
public class Response_getAchievementOrderList extends BaseResponse_Page_Talvonia1 {
    public List<Bean_achievementOrder_info> content ;
    public Response_getAchievementOrderList data;
}
