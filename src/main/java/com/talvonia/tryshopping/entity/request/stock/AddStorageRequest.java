/*
 * Does for stock-in what the stock-out request does for stock-out: it holds an in type code,
 * warehouse, remark, item list and annexs, tagged with the path in ApiCode. Only the constructor
 * sets these five private fields.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Business/WhsIn/Add")
public class AddStorageRequest extends BaseRequest {
    private String whsInTypeCode;//入库类型
    private String whsId;//仓库
    private String remark;//备注
    private List<StockUpBean> itemList;//商品列表
    private List<String> annexs;

    public AddStorageRequest(String whsInTypeCode, String whsId, String remark, List<StockUpBean> itemList, List<String> annexs) {
        this.whsInTypeCode = whsInTypeCode;
        this.whsId = whsId;
        this.remark = remark;
        this.itemList = itemList;
        this.annexs = annexs;
    }
}
