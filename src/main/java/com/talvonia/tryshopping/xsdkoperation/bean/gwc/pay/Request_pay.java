/*
 * Payment request for an order: order and currency ids, cashier type, exchange rate, the total
 * payAmount, one offline parameter bean, one benefits parameter bean and a list of per-type
 * amounts.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_pay extends BaseRequest_TokenId_Reabam {
    public String orderType;//--------------------------- 订单类型    XSD 下单类型
    public String currencyId;//"39d8ee588ff84bde80c4369047a32412"
    public String remark;//        "remark": "备注",
    public int offlineCashierType;//----------------------" 统一正常参数  LINEMARKET(正常参数)  LINEMARKET_UNIFIEDCHANNEL(统一通道)",
    public boolean useStoredValueCardDiscount;//----------" 会员卡是否打折，true:是；false否"
    public String merchantNo;//----------------------------   商户号 溯美系统需要传
    public String orderId;//-------------------------------- 订单ID
    public double exchangeRate;//-------------------------- 汇率
    public double payAmount;//-----------------------------  支付总金额 重要，各种弹窗都在这里
    public int customizePayUseQty;//积之家用得到
    public Bean_OfflinePayParameter_pay offlinePayParameter;
    public Bean_BenefitsPayParameter_pay benefitsPayParameter;//积分站外支付(微信移动支付)
    /**
     * Each entry pairs a payment type with an amount; nothing here checks that they add up to
     * payAmount.
     */
    public List<Bean_payTypeList_info> payTypeList;
}
