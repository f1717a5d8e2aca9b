/*
 * Detail response that nests another instance of itself in data. Each level has fields for the
 * retailDepositOrder bean and for lists of attachments, payments and refund orders, and any list
 * the reply omits stays null.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_depositOrderDetail extends BaseResponse_Reabam {
    public Response_depositOrderDetail data;
    public List<Bean_dakuanOrder_img> attachments;
    public List<PaymentBean> payments;
    public List<Bean_refund_depositOrder> refundOrders;
    public Bean_depositOrder retailDepositOrder;
}
