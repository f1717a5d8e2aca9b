/*
 * Request that applies the operation named in optType to the order in orderId, with an optional
 * remark.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * optType
 * 枚举值：
 * CH=出库调拨,
 * RK=入库调拨,
 * ID=确定调拨,
 * C=取消调拨
 */
public class Request_diaobo_handlerOrder extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String optType;
    public String remark;
}
