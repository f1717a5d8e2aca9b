/*
 * Paged list request with a search word, a sort field and direction, and three filter lists:
 * searchBeans of FilterBean, plus item attribute and spec attribute lists. filterType is text, so
 * the value 3 travels as the string "3".
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_select_filter_attributes_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_cunhuoList extends BaseRequest_Page_Reabam {
    public String sword;
    public String orderField;
    public String orderSort;
    public String filterType;//查询方式：3：按照传参多调拨单http过滤
    public List<FilterBean> searchBeans;//是	当filterType = 3时，该参数必填	订单多条件数组 XSearchBean
    public List<Bean_select_filter_attributes_info> attributesList;//商品属性
    public List<Bean_select_filter_attributes_info> specAttributesList;//商品规格属性
}
