package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import java.io.Serializable;

/**
 * The date fields are kept as text in year-month-day form, not parsed.
 */
public class Bean_DocTypeInfo implements Serializable{
    /**
     * orderTypeCode : WITHXIE
     * notChangeTakeExpiryDate : 1
     * docType : BILLSELL
     * creditPeriodName : 挂账日期30/60/90天（当月末）
     * creditDate : 2018-10-08
     * takeExpiryDate : 2018-10-08
     * orderTypeName : 先送后谢
     * bookingMemberMust : 1
     * takeExpiryDays : 0
     * creditPeriod : 1
     * docTypeName : 销售挂账
     */

    public String orderTypeCode;//XSD 下单类型-----WITH_XIE UNTREAD_WXZF(未启用订单单据类型编号)
    /**
     * Only 0 and 1 are meaningful here. Any other value is neither "choosable" nor "fixed".
     */
    public int notChangeTakeExpiryDate;//0是可以自己选，1是不能选
    public String docType;//BILLSELL 单据类型-----OFFLINEPRESELL(销售预约)
    public String creditPeriodName;//挂账日期30/60/90天（当月末）
    public String creditDate;//2018-10-08
    public String takeExpiryDate;//2018-10-08
    public String orderTypeName;//先送后谢
    public int bookingMemberMust;//0不需要会员，1需要会员
    public int takeExpiryDays;//  0
    public int creditPeriod;//      1
    public String docTypeName;//销售挂账
}
