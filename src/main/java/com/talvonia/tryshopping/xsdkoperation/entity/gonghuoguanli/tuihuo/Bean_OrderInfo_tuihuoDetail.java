/*
 * Public-field holder with no behaviour, reached from Response_tuihuoOrderDetail through its
 * orderInfo field. It groups order header values with four nested lists: schedules, payment, items
 * and attachments. Each list stays null until something assigns it, so readers should check for
 * null before iterating.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoPaytype;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

import java.util.List;

public class Bean_OrderInfo_tuihuoDetail {
    public String  refundGoodReason;
    public String  refundStatusName;
    public String  refundStatus;
    public String  refundGoodReasonId;
    public String  closeName;
    public String  refundTypeCode;
    public double refundQuantity;
    public double  returnGiveIntegral;
    public List<Bean_Schedules_tuihuoDetail> schedules ;
    public String orderNo;
    public double expressFee;
    public String  planTitle;
    public String  refundTypeName;
    public String  remark;
    public String  spTypeName;
    public String  acceptName;
    public String  closeDate;
    public String  orderStatusName;
    public String  orderId;
    public double  applicationAmount;
    public double  realMoney;
    public double totalMoney;
    public String  orderStatus;
    public String  acceptDate;
    public String  createName;
    public String  acceptRemark;
    public double totalQuantity;
    /**
     * An int flag rather than a boolean, so it reads 0 when never assigned; isOpenOrderPay below
     * works the same way.
     */
    public int  openItemAudit;
    public String  closeRemark;
    public List<Bean_dinghuoPaytype> payment ;
    public List<Bean_DataLine_SearchGood2> items ;
    /**
     * Held as a String, while realMoney and totalMoney are doubles, so convert it before doing
     * arithmetic with them.
     */
    public String  refundMoney;
    public List<Bean_dakuanOrder_img> attachments;
    public String orderDate;
    public int  isOpenOrderPay;



}
