/*
 * Response of boolean retail settings that also nests another instance of itself in data, so each
 * flag can appear at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getRetailConfig extends BaseResponse_Reabam {
    public boolean posMemberNotSelect;
    public boolean enableNotPaidPresellDelivery;//未付款预售商品是否可发货
    public boolean canRefundChooseWay;
    public boolean notSaleOrderChangeAmount;
    public boolean settlementCustomAmountShow;
    public boolean cancelMemberService;//撤单重新下单
    public Response_getRetailConfig data;
}
