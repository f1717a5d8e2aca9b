package com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo;

import java.io.Serializable;

public class Bean_dingHuo_company_info implements Serializable{

    public String approvalDateTime;
    public String companyCode;
    public String companyName;
    public String bossPhone;
    public String bossName;
    public String companyId;
    /**
     * Decides whether the credit, prepaid and deposit totals below are shown at all.
     */
    public boolean showCreditMoney;//是否显示余额	布尔值	是	true
    public double creditTotal;//信用额	数值	是	10000.00
    public double advTotal;//	预存款	数值	是	10000.00
    public double depositTotal;//	保证金	数值	是	10000.00
    public boolean freeze;//	是否冻结	布尔值		false

}
