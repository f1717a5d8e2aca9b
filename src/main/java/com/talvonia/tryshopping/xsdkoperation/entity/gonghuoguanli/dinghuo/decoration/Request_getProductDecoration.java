/*
 * Request parameters for fetching product decoration settings, which add a configuration type and
 * a parameter to the token-carrying base request.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.decoration;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getProductDecoration extends BaseRequest_TokenId_Reabam{
    /*配置类型*/
    public String type;
    /*参数*/
    public String sysNo;
}
