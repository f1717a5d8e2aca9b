/*
 * Requests a page of products matching a keyword, filter type, source order ID and source ID, for
 * the search path in ApiCode. The constructor sets all four public fields.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/product-front/app/Product/Search")
public class ProductSearchRequest extends PageRequest {
    public String sword;//搜索关键字
    public String filterType;//过滤类型
    public String orderId;//来源订单ID
    public String sourceId;//来源ID

    public ProductSearchRequest(String sword, String filterType, String orderId, String sourceId) {
        this.sword = sword;
        this.filterType = filterType;
        this.orderId = orderId;
        this.sourceId = sourceId;
    }
}
