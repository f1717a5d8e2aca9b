/*
 * Serializable bag of pickup and delivery details for an order: card and receipt numbers, meal
 * date, consignee, store and delivery addresses, phone, the pickup way as code plus name, and a
 * take code.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.io.Serializable;

public class Bean_mealinfo implements Serializable {

    public String takeCardNo;   //取卡号
    public String mealDate;   //领餐日期
    public String mealReceipt; //取单号
    public String mealConsignee;//收货人名称
    public String companyAddress;//门店地址
    public String mealAddress;   //收货地址
    public String companyName;    //门店名称

    public String phone;      //收货手机号
    public int mealWay;        //取餐方式
    public String mealWayName;  //取餐方式名称
    public String mealTakeCode; //取货码

    public String installType;
    public String takeTypeAlias;
    /**
     * takeWay is a separate int from mealWay; nothing here links the two.
     */
    public int takeWay;

}
