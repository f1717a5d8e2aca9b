/*
 * Paged list request for the Refund/List ApiCode path. It carries orderField, orderSort and an
 * optional FilterBean list.
 */
package com.talvonia.tryshopping.entity.request.exchange;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Refund/List")
public class ExchangeRequest extends PageRequest {

    private String orderField;
    private String orderSort;
    private List<FilterBean> searchBeans;

    /**
     * The two-argument form leaves searchBeans null.
     */
    public ExchangeRequest(String orderField, String orderSort) {
        this.orderField = orderField;
        this.orderSort = orderSort;
    }

    public ExchangeRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
