package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

//数据格式有问题
public class Response_orderTuiHuo extends BaseResponse_Reabam {
}
