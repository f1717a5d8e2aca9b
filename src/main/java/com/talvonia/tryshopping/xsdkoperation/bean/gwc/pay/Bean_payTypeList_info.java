/*
 * Pairs a payment type code with its amount; Request_pay sends a list of these in payTypeList.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.pay;

public class Bean_payTypeList_info {
    public String payType;//支付方式编号
    public double payAmount;//支付金额

    public Bean_payTypeList_info(String payType, double payAmount) {
        this.payType = payType;
        this.payAmount = payAmount;
    }
}
