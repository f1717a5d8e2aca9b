/*
 * Serializable shift handover summary: order and recharge totals, cash figures, amounts per pay
 * type, item lists per sale type, and the cashier, store, handover number and shift times.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sale_info;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also walks every list and bean field it holds.
 */
public class DhData_Bean implements Serializable {
    public double orderCount;
    public double orderMoneyTotal;
    public double offlineRecharge;
    public double onlineRecharge;
    public double buyTotal;
    public double savingsTotal;
    public double entityCardBuyTotal;
    public double entityCardRechargeTotal;
    public double moneyTotal;

    /**
     * Worked example of the formula: 100 received on orders, plus 20 cash card recharge, minus 5
     * cash refund, gives 115.
     */
    public double moneyTotalNoRecharge; //现金合计(不含充值) = 订单对应的实收 + 现金储值充值卡 - 现金退款
    public double refudnmoneyTotal;  //现金退款
    public double rechargeTotal; //现金储值充值卡
    public double wxOrderTotal;
    public double wxRefudnmoneyTotal;

    public String reDataJson;
    /**
     * Each pay-type breakdown list uses ReDataList_Bean, which holds one amount and one pay type
     * name per entry.
     */
    public List<ReDataList_Bean> reDataList;
    public List<ReDataList_Bean> offlineRechargeList;
    public List<ReDataList_Bean> onlineRechargeList;

    public double standbyMoney;

    public String cashierName;
    public String storeName;
    public String fid;
    public String handoverNo;
    public String startTimeStr;
    public String endTimeStr;

    public List<DhItems_Bean> buyList;
    public List<DhItems_Bean> savingsList;
    public List<DhItems_Bean> entityCardBuyList;
    public List<DhItems_Bean> entityCardRechargeList;

    public double shoppingCardTotal; // 购卡
    public double serviceCardTotal; // 次卡
    public double businessTotal; // 业务办理

    /**
     * Declared as a double, so the 0 and 1 states are compared as 0.0 and 1.0, not as a boolean.
     */
    public double isHandover;// 上一班的交班状态，0：未交班，1：已交班

    public BusinessData_Bean businessData;
    public List<DhItems_Bean> dhItems;
    public String workTime;
    public String name;
}
