package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import com.talvonia.tryshopping.entity.model.exchange.ExchangeSubmitUpbean;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_refundPay_depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * Refund request whose fields are grouped by entry path under the section markers. A single
 * request need not fill every group.
 */
public class Request_tuiKuan extends BaseRequest_TokenId_Reabam {
    public String staffId;

    //----其他订单退货参 数
    public String id;//： 订单id
    public String memberId;
    public String companyId;

    //----实体类 进入 参 数
    public String cardSId;

    public List<ExchangeSubmitUpbean> items;

    public String orderId;//	String	是	销售单id
    public String refundReason;//	退货原因
    public String refundApplyId;//	退款申请单id
    public String isDelivery;//	是否是交货订单：Y-是，N-否
    public String transactionDate;//	订货日期
    /**
     * cardType and payTypeCode both use 4 for bank card.
     */
    public String cardType;//	payType_code:（0：现金，2：支付宝，3：微信，4：银行卡，5：储值余额）
    public double payMoney;// ：退货金额
    public String payTypeCode;//	string	是	充值或支付机构卡类型 4-银行卡
    public String postingDate;//	string	是	入账时间，默认取系统时间 必填yyyyMMdd 如20190123
    public String referenceNo;//	string	是	银行流水号
    public String rgtype;//	string	是	P-商品退货 S-换货单退货
    public String remark;//	string	是	备注
    public String deliveryId;//	string	是	交货单据id
    public int isGiveBack;//	是否退赠送的 1:是  0：不是  0：默认
    /**
     * isGiveBack and isBuyBack read 0 when unset, which is the stated default of "no".
     */
    public int isBuyBack;//	string	是	是否退的是套餐 1:是  0：不是  0：默认

    public List<Bean_refundPay_depositOrder> depositDeductionRefunds;//	array	是	储值抵扣多次退款数组
    public List<Bean_Staff> staffInfo;//	array	是 员工信息
    public List<String> cycleSaleRefundItems;//	array	是 周期购退货商品列表
}
