/*
 * A paged list request that adds a date range, cost code filters, sort settings and a list of
 * FilterBean search criteria.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/**
 * 日常费用管理列表
 */
public class Request_feiyongguanliList extends BaseRequest_Page_Reabam {
    /**
     * Six string fields are declared together here. Each one is set on its own, so any left unset
     * stays null.
     */
    public String beginDate,endDate,costTypeCode,costCode,orderField, orderSort;
    public List<FilterBean> searchBeans;

}
