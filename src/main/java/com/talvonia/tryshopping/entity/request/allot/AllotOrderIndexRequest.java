/*
 * Request for one page of the allot order list, built with a sort field, a sort direction and a
 * list of FilterBean conditions; paging starts at page 1 from PageRequest.
 */
package com.talvonia.tryshopping.entity.request.allot;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 调拨单列表
 */
@ApiCode("/core/app/Allot/Order/List")
public class AllotOrderIndexRequest extends PageRequest {
    private String orderField;
    private String orderSort;
    private List<FilterBean> searchBeans;
    /**
     * Public and not set by the constructor; callers assign it directly after construction when
     * they need it.
     */
    public String sword;

    public AllotOrderIndexRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
