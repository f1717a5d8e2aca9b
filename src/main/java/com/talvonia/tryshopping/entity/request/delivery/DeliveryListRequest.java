/*
 * Paged list request for the Order/DeliveryList ApiCode path. It carries orderField, orderSort and
 * a FilterBean list, all private and set once by the constructor.
 */
package com.talvonia.tryshopping.entity.request.delivery;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/retail/app/Business/Order/DeliveryList")
public class DeliveryListRequest extends PageRequest {

    private String orderField;
    private String orderSort;
    private List<FilterBean> searchBeans;

    /**
     * Stores the list reference as given and does not check for null or empty.
     */
    public DeliveryListRequest(String orderField, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
