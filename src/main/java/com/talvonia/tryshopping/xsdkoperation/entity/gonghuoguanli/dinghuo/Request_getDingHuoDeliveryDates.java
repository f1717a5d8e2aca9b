/*
 * Asks for the delivery dates a supplier company offers, for a given delivery type and order type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getDingHuoDeliveryDates  extends BaseRequest_TokenId_Reabam{

    public String companyId;//公司ID
    public String deliveryType;//配货类型：LOGISTICS物流运输，SELF_PICKUP客户自提
    public String orderTypeId;//订单类型ID
    
}
