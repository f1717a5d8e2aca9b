/*
 * Builds a paged service-list request from an order field, a sort direction and optional filters.
 * One constructor omits the filters and the other adds them.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 上门服务首页列表
 */

@ApiCode("/core/app/Business/Service/List")
public class ServiceIndexRequest extends PageRequest {

    /**
     * Both sort values are free strings, with no check on their content.
     */
    private String orderField;
    private String orderSort;

    /**
     * Stays null when the two-argument constructor is used.
     */
    private List<FilterBean> searchBeans;

    /**
     * 上门服务首页列表
     * @param orderField    排序方式
     * @param orderSort 排序
     */
    public ServiceIndexRequest(String orderField, String orderSort) {
        this.orderField = orderField;
        this.orderSort = orderSort;
    }

    /**
     * Same as the constructor above, with a filter list kept by reference.
     */
    public ServiceIndexRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
