/*
 * Token request whose couponIds list lets several coupons go in one call. discountMoney is a
 * double and every other value is a string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.gouwuche;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_confirm_order_gwc extends BaseRequest_TokenId_Reabam {
    public String deliveryType;
    public double discountMoney;
    public List<String> couponIds;
    public String planId;
    public String pid;
    public String deliveryDate;
    public String addressId;
}
