package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_shopcartItemcustomTags extends BaseResponse_Reabam {
    /**
     * ["标签66"]
     * "data": [
     * "标签66"
     * ],
     * "monitorRequestId": "shop:MShop:333121057055432704",
     * "success": true,
     * "errorMessage": "",
     * "hyErrorCode": 0,
     * "exceptionStackInfo": null,
     * "exceptionData": null
     */
    public List<String> data;
    /**
     * data is a flat list of tag strings, not objects, and may be empty.
     */
    public String monitorRequestId;
    public String exceptionStackInfo;
}
