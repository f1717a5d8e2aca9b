/*
 * Names one shelf by its ID for the shelf detail path in ApiCode. The constructor is the only
 * place the ID is set.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Shelf/Detail")
public class StockDetailRequest extends BaseRequest {
    private String shelfId;

    public StockDetailRequest(String shelfId) {
        this.shelfId = shelfId;
    }
}
