/*
 * Paged list request for the newRefund/List ApiCode path. It has the same orderField, orderSort
 * and FilterBean list shape as DeliveryListRequest.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/retail/app/Business/newRefund/List")
public class ExchangeIndexRequest extends PageRequest {

    private String orderField;
    private String orderSort;
    private List<FilterBean> searchBeans;

    /**
     * All three values are stored as passed, and a null searchBeans is not replaced with an empty
     * list.
     */
    public ExchangeIndexRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
