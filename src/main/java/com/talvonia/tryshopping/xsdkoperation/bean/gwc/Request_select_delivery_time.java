/*
 * Mirrors the three strings of Bean_delivery_time, takeDate, takeTimeQuantums and showTakeDate,
 * and adds shopCartKey and orderId.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_select_delivery_time extends BaseRequest_TokenId_Reabam {
    public String shopCartKey;
    public String showTakeDate;
    public String takeDate;
    public String takeTimeQuantums;
    public String orderId;
}
