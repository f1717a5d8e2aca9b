/*
 * Holds a new 补货 order for the NeedOrder/Add path: type code and name, the StockUpBean items, a
 * date string and a remark. All five are set once in the constructor, and the class has no
 * setters.
 */
package com.talvonia.tryshopping.entity.request.need;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * Add 补货
 */
@ApiCode("/core/app/Business/NeedOrder/Add")
public class NeedConfirmRequest extends BaseRequest {

    /**
     * 订单类型
     */
    private String ntypeCode;
    /**
     * 订单类型
     */
    private String ntypeName;

    /**
     * 补货商品
     */
    private List<StockUpBean> items;

    /**
     * 到货日期
     */
    private String needDate;

    /**
     * 补货备注
     */
    private String remark;

    /**
     * The items list is stored by reference, so later changes to the caller's list show up in this
     * request.
     */
    public NeedConfirmRequest(String ntypeCode, String ntypeName, List<StockUpBean> items, String needDate, String remark) {
        this.ntypeCode = ntypeCode;
        this.ntypeName = ntypeName;
        this.items = items;
        this.needDate = needDate;
        this.remark = remark;
    }
}
