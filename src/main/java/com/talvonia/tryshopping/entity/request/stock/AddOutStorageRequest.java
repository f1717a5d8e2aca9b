/*
 * Holds a stock-out document to create: its out type code, warehouse, remark, item list and
 * annexs, tagged with the path in ApiCode. None of the private fields has a setter, so the
 * constructor sets all five at once.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/WhsOut/Add")
public class AddOutStorageRequest extends BaseRequest {
    private String whsOutTypeCode;//出库类型
    private String whsId;//仓库
    private String remark;//备注
    private List<StockUpBean> itemList;//商品列表
    private List<String> annexs;

    public AddOutStorageRequest(String whsOutTypeCode, String whsId, String remark, List<StockUpBean> itemList, List<String> annexs) {
        this.whsOutTypeCode = whsOutTypeCode;
        this.whsId = whsId;
        this.remark = remark;
        this.itemList = itemList;
        this.annexs = annexs;
    }
}
