/*
 * Bundles a shelf type, warehouse ID, remark and spec list for the shelf-add path named in
 * ApiCode. The constructor is the only place these private fields are set.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/Shelf/Add")
public class AddDisplayRequest extends BaseRequest {
    private String shelfType;
    private String whsId;//仓库ID
    private String remark;//备注
    /**
     * The caller's list reference is stored as passed, so later changes the caller makes to that
     * list also show in this request.
     */
    private List<StockUpBean> itemList;//商品规格列表

    public AddDisplayRequest(String shelfType, String whsId, String remark, List<StockUpBean> itemList) {
        this.shelfType = shelfType;
        this.whsId = whsId;
        this.remark = remark;
        this.itemList = itemList;
    }
}
