/*
 * Holds the data for creating a receiving note: warehouse, supplier, delivery date, remark and the
 * received items, tied to the add endpoint path by its ApiCode annotation. Its fields are private
 * and have no getters, so only reflective code can read them.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.purchase.ArrivalItemUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 新增收货单 */
@ApiCode("/core/app/Business/Purchase/Add")
public class AddArrivalRequest extends BaseRequest {

    private String whsId;           //仓库Id
    private String supplierId;      //供货商ID
    private String deliveryDate;    //交货日期
    private String remark;          //备注
    private List<ArrivalItemUpBean> itemList;//收货物料列表

    public AddArrivalRequest(String whsId, String supplierId, String deliveryDate, String remark, List<ArrivalItemUpBean> itemList) {
        this.whsId = whsId;
        this.supplierId = supplierId;
        this.deliveryDate = deliveryDate;
        this.remark = remark;
        // The caller's list is stored by reference and not copied, so any later change to it shows
        // up in this request.
        this.itemList = itemList;
    }
}
