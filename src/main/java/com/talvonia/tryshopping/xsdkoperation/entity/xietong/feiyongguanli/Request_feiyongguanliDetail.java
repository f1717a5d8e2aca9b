/*
 * A request that adds one orderId string to the fields that BaseRequest_TokenId_Reabam already
 * carries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * 日常费用详情
 */
public class Request_feiyongguanliDetail extends BaseRequest_TokenId_Reabam {
    public String orderId;

}
