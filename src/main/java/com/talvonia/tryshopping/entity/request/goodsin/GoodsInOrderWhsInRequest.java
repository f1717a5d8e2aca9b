/*
 * Submits a warehouse-in action for one goods-in order, sending the order id, a remark and the
 * StockUpBean item lines, all fixed by the single constructor.
 */
package com.talvonia.tryshopping.entity.request.goodsin;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * function:入库请求对象
 */
@ApiCode("/core/app/GoodsIn/Order/WhsIn")
public class GoodsInOrderWhsInRequest extends BaseRequest {
    private String orderId;//	数据Id
    private String remark;//	备注
    private List<StockUpBean> items;//	商品明细 见商品明细参数

    public GoodsInOrderWhsInRequest(String orderId, String remark, List<StockUpBean> items) {
        this.orderId = orderId;
        this.remark = remark;
        // Only the list reference is stored, so changes the caller makes to that list before
        // sending show up in the request.
        this.items = items;
    }
}
