/*
 * Serializable set of extra order values: amounts as doubles, a delivery warehouse id and name,
 * and flags that are booleans except enableItemLogisticsSet, which is an int.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

public class Bean_dinghuo_detail_jifen implements Serializable {

    public double deductIntegral;
    public double totalOverbookAmount;
    public double deductAmount;
    public String deliveryWhsId;
    public String deliveryWhsName;
    public boolean isOfflineOrder;
    public int enableItemLogisticsSet;
    public boolean enableLeadTimeSet;
    public boolean plusUrgentDeliveryEnable;
    public double plusUrgentExpressFeeAmount;
}
