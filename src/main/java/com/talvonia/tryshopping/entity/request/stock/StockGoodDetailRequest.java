/*
 * Requests one product's detail by pid and filter type, optionally narrowed by a source ID and
 * source type, for the path in ApiCode.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/product-front/app/Product/Detail")
public class StockGoodDetailRequest extends BaseRequest {
    private String pid;
    private String filterType;//商品详情过滤类型
    private String sourceId;//商品详情过滤源ID
    private String sourceType;//商品详情过滤源类别

    /**
     * Leaves sourceId and sourceType null. filterType is the second argument here but the last in
     * the four-argument form.
     */
    public StockGoodDetailRequest(String pid, String filterType) {
        this.pid = pid;
        this.filterType = filterType;
    }

    public StockGoodDetailRequest(String pid, String sourceId, String sourceType, String filterType) {
        this.pid = pid;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.filterType = filterType;
    }
}
