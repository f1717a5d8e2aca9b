/*
 * Token-carrying request for custom print templates; source defaults to PrinterTemplateOnline and
 * usingType starts at zero.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_goodpricetag_customprinttemplate extends BaseRequest_TokenId_Reabam {

    public String source = "PrinterTemplateOnline";
    public int usingType;

    //商品标签打印的时候，这里要传代理商id来区分，其他单据打印的，这里传空字符串
    public String parentPrinterTemplateId;

}
