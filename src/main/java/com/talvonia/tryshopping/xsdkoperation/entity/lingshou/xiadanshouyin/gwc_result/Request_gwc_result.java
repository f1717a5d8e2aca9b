package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

//购物车结果
public class Request_gwc_result extends BaseRequest_TokenId_Reabam {
}
