package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import com.talvonia.tryshopping.entity.model.PaymentBean;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable bundle of a Bean_depositOrder, a PaymentBean list and Bean_dakuanOrder_img
 * attachments. Java serialization of it succeeds only if PaymentBean and the list objects are
 * serializable too.
 */
public class Bean_refund_depositOrder implements Serializable {
    public List<Bean_dakuanOrder_img> attachments;
    public Bean_depositOrder depositRefundOrder;
    public List<PaymentBean> payments;
}
