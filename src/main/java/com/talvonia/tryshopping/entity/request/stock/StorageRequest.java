/*
 * Requests a page of stock-in documents with a sort field, sort order and filter list on top of
 * PageRequest paging. sword is public and not a constructor argument, so a caller sets the search
 * keyword by assigning it after construction.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/WhsIn/List")
public class StorageRequest extends PageRequest {
    private String whsInField;//排序字段
    private String whsInSort;//排序方式

    public String sword;//查询关键字
    private List<FilterBean> searchBeans;

    public StorageRequest(String whsInField, String whsInSort, List<FilterBean> searchBeans) {
        this.whsInField = whsInField;
        this.whsInSort = whsInSort;
        this.searchBeans = searchBeans;
    }
}
