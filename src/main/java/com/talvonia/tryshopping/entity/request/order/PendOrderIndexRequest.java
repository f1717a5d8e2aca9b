/*
 * Requests a page of the 挂单 list through the PendOrder/List path, with a sort field, a sort
 * direction and a FilterBean list on top of what PageRequest holds.
 */
package com.talvonia.tryshopping.entity.request.order;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 挂单列表
 */
@ApiCode("/retail/app/PendOrder/List")
public class PendOrderIndexRequest extends PageRequest {

    /**
     * 排序字段
     */
    private String orderField;
    /**
     * 排序方式
     */
    private String orderSort;
    /**
     * 筛选
     */
    private List<FilterBean> searchBeans;

    /**
     * Unlike NeedListRequest there is no sword variant here; the filter list is kept by reference.
     */
    public PendOrderIndexRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
