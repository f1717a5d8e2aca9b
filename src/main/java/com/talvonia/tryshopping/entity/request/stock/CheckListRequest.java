/*
 * Requests a page of stock-check vouchers, adding a sort field, sort order and filter list to the
 * paging in PageRequest. The endpoint is the path in ApiCode, and the constructor sets all three
 * private fields.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/inventory/check/checkvouch/app/list")
public class CheckListRequest extends PageRequest {
    private String orderField;
    private String orderSort;
    private List<FilterBean> searchBeans;

    public CheckListRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
