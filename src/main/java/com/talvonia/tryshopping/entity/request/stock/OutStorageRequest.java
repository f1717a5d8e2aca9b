/*
 * Asks for a page of stock-out documents with a sort field, sort order and filter list, on top of
 * PageRequest paging. All fields are public, and sword is not a constructor argument, so a keyword
 * search needs the caller to assign it after construction.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/WhsOut/List")
public class OutStorageRequest extends PageRequest {
    public String whsOutField;//排序字段
    public String whsOutSort;//排序方式

    public String sword;//查询关键字
    public List<FilterBean> searchBeans;

    public OutStorageRequest(String whsOutField, String whsOutSort, List<FilterBean> searchBeans) {
        this.whsOutField = whsOutField;
        this.whsOutSort = whsOutSort;
        this.searchBeans = searchBeans;
    }
}
