package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_shopcartItem extends BaseResponse_Reabam {

    /**
     * 库存错误 提示直接显示exceptionStackInfo
     * {
     * "data": null,
     * "publishNotifications": null,
     * "errorCode": 2,
     * "errorMsg": "服务器内部错误",
     * "exceptionStackInfo": "The call to SaveChanges failed with the following exception: 存货结存不足"
     * }
     */

    public Bean_Data_gwc_item data;
    /**
     * On a stock error, data is null and the readable reason is in this field, so show this text
     * to the user.
     */
    public String exceptionStackInfo;
}
