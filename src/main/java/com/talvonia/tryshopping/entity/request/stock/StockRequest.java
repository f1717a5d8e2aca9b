/*
 * Requests a page of shelves, adding a sort field, sort order and filter list to PageRequest
 * paging, for the path in ApiCode. The constructor sets all three private fields.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Shelf/List")
public class StockRequest extends PageRequest {
    private String shelfField;//排序字段
    private String shelfSort;//排序方式

    private List<FilterBean> searchBeans;

    public StockRequest(String shelfField, String shelfSort, List<FilterBean> searchBeans) {
        this.shelfField = shelfField;
        this.shelfSort = shelfSort;
        this.searchBeans = searchBeans;
    }
}
