package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

//customizeAccountReqs[].accountId 账户类型	Int	M	多个类型，以逗号分隔    可使用账户	true
//customizeAccountReqs[].payAmount 使用金额	Int	M			true
//customizeAccountReqs[].otherPaymentMethodId 其他支付方式id	string	O			/
//customizeAccountReqs[].otherPaymentMethodname	其他支付名称	String	O			string
//customizeAccountReq.operatorId	操作人userId	String	M	用户id     可使用账户	true
//customizeAccountReq.orderId		String	M	当前订单id	可使用账户	true
//customizeAccountReq.amount							是
//shopCartKey		String	M	B2b订单支付后原购物车的key	可使用账户	true

//customizeAccountReq.amount整个订单金额

public  class Request_update_customizeAccount extends BaseRequest_TokenId_Reabam{
    public String orderId;
    /**
     * This is a double, so fractional amounts pass through unchanged.
     */
    public double useAmount;//使用的金额
    public String b2BOrderPayLaterShopCartId;
    /**
     * This is false unless set, so a single account is used by default.
     */
    public boolean combinationPayment;//使用组合账户支付
    public String companyId;//供应商公司id
    public String shopCartKey;//购物车KEY
    /**
     * Per the table above, this may hold several account types separated by commas.
     */
    public String accountId;


}
