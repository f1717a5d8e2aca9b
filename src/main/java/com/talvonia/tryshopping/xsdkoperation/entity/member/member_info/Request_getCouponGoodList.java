/*
 * Paged request for goods linked to one coupon, with a search word, filter type, sort field and
 * order, and a list of filter beans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_getCouponGoodList extends BaseRequest_Page_Reabam {
    public String couponId;
    public String sword;
    public String filterType;
    public String orderField, orderSort;//排序字段pricePurch：进价 ,price：售价 ,plnQty:客户需求数量 ,outQty:实际出货数量默认pricePurch
    public List<FilterBean> searchBeans;
}
