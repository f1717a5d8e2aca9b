/*
 * Request body for changing an existing order named by orderId. Besides remark, address and
 * expected date it carries the split fee, payment accounts, custom attributes, delivery type,
 * requested arrival date, expected logistics provider and the order's item lines.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * 修改订单、修改寻源订单（只能修改备注、地址、希望送货日期）
 */
public class Request_changeDingHuoOrder extends BaseRequest_TokenId_Reabam {
    public String addressId;//物流ID
    public String expectDeliveryDate;//预计希望送货日期 ****  传日期就行了：2017-08-30 00:00:00
    /**
     * A primitive double, so it defaults to 0.0 when never set.
     */
    public double expressFee;//拆单费用
    public String remark;//备注信息
    public List<Bean_accountReqs_info> accountReqs;//运费支付方式
    public List<Bean_gwc_attr> orderAttributes;//订单自定义字段信息
    public String orderId;//订单ID

    /**
     * Send LOGISTICS or SELF_PICKUP, and keep deliveryTypeName in step with the chosen code.
     */
    public String deliveryType;//交货方式：LOGISTICS（物流发货）、SELF_PICKUP（到店自提）
    public String deliveryTypeName;//交货方式名称
    public String requestDate;//要求到货日
    public String expectLogisticsProviderCode;//期望物流商编码
    public String expectLogisticsProviderId;//期望物流商ID
    public String expectLogisticsProviderName;//期望物流商名称

    public List<Bean_orderItemReqs_info> orderItemReqs;//订单商品集合
    /**
     * A primitive boolean, so it defaults to false unless set.
     */
    public boolean plusUrgentDeliveryEnable;//氢选加急免费开关
    public String orderItemId;//订单明细标识
}
