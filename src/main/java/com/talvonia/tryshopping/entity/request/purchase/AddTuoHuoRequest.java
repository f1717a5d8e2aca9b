/*
 * Holds a new return note for the PurchaseReturn add endpoint: the warehouse the goods leave from,
 * the supplier, a remark and the returned items. Unlike the arrival and order requests, it has no
 * delivery date.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.purchase.TuoHuoItemUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 新增退货单 */
@ApiCode("/core/app/Business/PurchaseReturn/Add")
public class AddTuoHuoRequest extends BaseRequest {

    private String whsId;           //退货仓库ID
    private String supplierId;      //供货商ID
    private String remark;          //备注
    private List<TuoHuoItemUpBean> itemList;//退货物料列表

    /**
     * Arguments are stored without checks, and the item list is kept by reference and not copied.
     */
    public AddTuoHuoRequest(String whsId, String supplierId, String remark, List<TuoHuoItemUpBean> itemList) {
        this.whsId = whsId;
        this.supplierId = supplierId;
        this.remark = remark;
        this.itemList = itemList;
    }
}
