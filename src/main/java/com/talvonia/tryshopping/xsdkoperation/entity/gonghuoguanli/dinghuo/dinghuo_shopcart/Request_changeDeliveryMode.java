/*
 * Request that changes how an order is delivered. It carries a split delivery flag, the delivery
 * type, expected dates with a manual selection flag, and the preferred logistics provider's code
 * and name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_changeDeliveryMode extends BaseRequest_TokenId_Reabam{

    public boolean isSplitDelivery; // 是否拆单配送
    public String deliveryType; // 配送方式
    public String expectedDate; // 期望配送日期
    public boolean isManualSelectDate; // 是否手动选择日期
    public String expectLogisticsProviderCode;// 物流商code
    public String expectLogisticsProviderName;// 物流商名称
    public String expectDeliveryDate;
}
