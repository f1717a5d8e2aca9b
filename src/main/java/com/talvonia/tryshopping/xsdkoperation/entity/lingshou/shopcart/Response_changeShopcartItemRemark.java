package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * Adds no fields. The sample returns null Data, so only the base success fields matter.
 */
public class Response_changeShopcartItemRemark extends BaseResponse_Reabam {

    /**
     * "MonitorRequestId": "shop:MKHyl:562776294579945472",
     * "Success": true,
     * "ErrorMessage": "",
     * "HyErrorCode": 0,
     * "Data": null,
     * "ExceptionStackInfo": null
     */
}
