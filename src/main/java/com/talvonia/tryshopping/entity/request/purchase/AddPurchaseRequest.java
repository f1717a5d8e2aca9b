/*
 * Packs a new request order for the POrder add endpoint: warehouse, supplier, delivery date,
 * remark and the ordered items. It matches the arrival request except that its item list holds
 * StockUpBean entries.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 新增要货单 */
@ApiCode("/core/app/Business/POrder/Add")
public class AddPurchaseRequest extends BaseRequest {

    private String whsId;           //仓库ID
    private String supplierId;      //供货商ID
    private String deliveryDate;    //交货日期
    private String remark;          //备注
    private List<StockUpBean> itemList;//下单物料列表

    /**
     * Arguments are assigned without checks, and deliveryDate is a plain string, so its format is
     * whatever the caller passes.
     */
    public AddPurchaseRequest(String whsId, String supplierId, String deliveryDate, String remark, List<StockUpBean> itemList) {
        this.whsId = whsId;
        this.supplierId = supplierId;
        this.deliveryDate = deliveryDate;
        this.remark = remark;
        this.itemList = itemList;
    }
}
