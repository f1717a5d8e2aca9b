/*
 * Paged product-list query built from a type, a sort order and a keyword, with optional filter
 * beans; the paging values come from PageRequest.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/product-front/app/Product/GetProductList")
public class GoodsRequest extends PageRequest {
    private String dataType; //商品类型
    private String orderType; //排序方式
    private String keyword; //关键字
    private List<FilterBean> searchBeans;

    /**
     * Leaves searchBeans null; the four-argument constructor below is the one that sets filters.
     */
    public GoodsRequest(String dataType, String orderType, String keyword) {
        this.dataType = dataType;
        this.orderType = orderType;
        this.keyword = keyword;
    }

    public GoodsRequest(String dataType, String orderType, String keyword, List<FilterBean> searchBeans) {
        this.dataType = dataType;
        this.orderType = orderType;
        this.keyword = keyword;
        this.searchBeans = searchBeans;
    }
}
