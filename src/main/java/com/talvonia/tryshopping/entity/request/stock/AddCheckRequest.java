/*
 * Carries the data for confirming a stock-check voucher, tagged with the endpoint path in its
 * ApiCode annotation. All fields are private and there are no setters, so they can be filled only
 * through one of the two constructors.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/inventory/check/checkvouch/confirm")
public class AddCheckRequest extends BaseRequest {
    private String ckvId;//单据主键ID
    private String whsId;//仓库主键ID
    private String whsName;//仓库名称
    private String itemTypeCode;
    private String itemTypeName;
    private List<StockUpBean> items;//商品规格列表
    private String productShelfId;//关联的货架ID
    private int opType;//操作类型

    public AddCheckRequest(String ckvId, String whsId, String whsName, String itemTypeCode, String itemTypeName, List<StockUpBean> items, String productShelfId, int opType) {
        this.ckvId = ckvId;
        this.whsId = whsId;
        this.whsName = whsName;
        this.itemTypeCode = itemTypeCode;
        this.itemTypeName = itemTypeName;
        this.items = items;
        this.productShelfId = productShelfId;
        this.opType = opType;
    }


    /**
     * Sets only the voucher ID. The other fields keep Java defaults: every String and the items
     * list are null, and opType is 0.
     */
    public AddCheckRequest(String ckvId) {
        this.ckvId = ckvId;
    }
}
