/*
 * A paged response whose content lists product lines. Its data field is typed as this same class,
 * so the list can also be read as data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * 获取绩效下产品详情
 */
public class Response_getAchievementOrderDetail extends BaseResponse_Page_Talvonia1 {
    public List<Bean_achievementDetail_info> content ;
    public Response_getAchievementOrderDetail data;
}
