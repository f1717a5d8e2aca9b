/*
 * One custom combined-payment type, known by code and name, whose JSON key "new" maps to isNew and
 * which carries its own amount details.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group;

import com.google.gson.annotations.SerializedName;

// 组合支付 自定义 支付类型
public class Bean_combinePay_info {

    public String id;
    // 自定义支付的code，用来判断具体支付
    public String code;
    // 自定义支付的名称
    public String name;
    public String logo;
    // 是否自定义支付
    @SerializedName("new")
    public boolean isNew;

    /**
     * Amount details for this payment type, of the class whose dataList holds entries of this
     * class.
     */
    public Bean_customAmount_info amountInfo;
}
