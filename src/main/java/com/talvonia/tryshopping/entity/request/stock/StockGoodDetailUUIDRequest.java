/*
 * Requests one product's detail by pid for the path in ApiCode, with an optional source ID and
 * source type.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/product-front/app/Product/DetailForDixtie")
public class StockGoodDetailUUIDRequest extends BaseRequest {
    private String pid;//商品id
    private String sourceId;//来源id
    private String sourceType;//来源类型


    /**
     * The one-argument form leaves sourceId and sourceType null.
     */
    public StockGoodDetailUUIDRequest(String pid) {
        this.pid = pid;
    }

    public StockGoodDetailUUIDRequest(String pid, String sourceId, String sourceType) {
        this.pid = pid;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }
}
