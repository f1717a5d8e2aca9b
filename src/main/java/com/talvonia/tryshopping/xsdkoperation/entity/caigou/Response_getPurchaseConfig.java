package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getPurchaseConfig extends BaseResponse_Reabam {

    //"data":{
    //"notAllowZeroPrice":1//不允许零售价 0允许 1否
    //"isNotAllow":0//不允许价格设置 0允许 1否
    // }
    public Response_getPurchaseConfig data;
    public int notAllowZeroPrice;//不允许零售价 0允许 1否
    public int isNotAllow;//不允许价格设置 0允许 1否

}
