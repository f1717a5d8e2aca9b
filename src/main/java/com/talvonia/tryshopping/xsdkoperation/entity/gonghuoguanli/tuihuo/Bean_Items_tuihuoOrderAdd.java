/*
 * Holds one line of an add request; Request_tuihuoOrderAdd keeps a list of these in its items
 * field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

public class Bean_Items_tuihuoOrderAdd {
//    "actualExpressFee": 输入【必填】
//    "orderItemId": 分销订单明细ID
    public double  actualExpressFee ;
    public String  orderItemId;
    public double  quantity;
    public String  specId;
    public String  unit;
    public String  remark;
}
