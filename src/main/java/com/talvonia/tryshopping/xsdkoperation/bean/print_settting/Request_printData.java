/*
 * Sends a registration code and a company id on top of the base request.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.print_settting;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 获取自助打印参数
 */

public class Request_printData extends BaseRequest_TokenId_Reabam {
    public String code;//注册码
    public String companyId;

}
