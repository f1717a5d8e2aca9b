/*
 * Request to set the guide staff for one line of an existing order, given the order id and line
 * id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_updateOrderItemStaffInfo extends BaseRequest_TokenId_Reabam{
    public String orderId;
    public String orderItemId;
    public List<Bean_Staff> guides;
}
