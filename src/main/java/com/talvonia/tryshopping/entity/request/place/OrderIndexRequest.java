/*
 * Paged order-list query with a sort field, a sort direction, filter beans and a filter type; all
 * fields are public.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/retail-order-front/app/Business/Order/List")
public class OrderIndexRequest extends PageRequest{
    public String sword,orderField,orderSort;
    public List<FilterBean> searchBeans;
    public String filterType;

    /**
     * sword is not a parameter here, so it stays null unless assigned afterwards.
     */
    public OrderIndexRequest(String orderField, String orderSort, List<FilterBean> searchBeans, String filterType) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
        this.filterType = filterType;
    }
}
