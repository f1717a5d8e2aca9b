/*
 * Extends BaseRequest_TokenId_Reabam with logistics text fields and a list of Bean_Lines_tuihuo;
 * lines stays null unless the caller assigns a list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_tuihuoOrderconfirm extends BaseRequest_TokenId_Reabam{

    public String orderId;
    public String  logisticsProvider;
    public String  remark;
    public String  logisticsNumber;
    public String  logistCode;
    public List<Bean_Lines_tuihuo> lines;



}
