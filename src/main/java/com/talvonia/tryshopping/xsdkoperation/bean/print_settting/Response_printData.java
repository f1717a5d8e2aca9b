package com.talvonia.tryshopping.xsdkoperation.bean.print_settting;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

/**
 * 打印设置 自助，获取打印参数相应
 */

public class Response_printData extends BaseResponse_Reabam implements Serializable{
}
