/*
 * Serializable per-user row: userId, userName and roleName for an int year and month, with
 * provision money and quantity as doubles and ruleMoney and totalMoney held as floats.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import java.io.Serializable;

public class Bean_DataLine_gerenjixiao implements Serializable {
    public String companyId;
    public int month;
    public double provisionMoney;
    public double provisionQuantity;
    public String roleName;
    public String ruleId;
    public float ruleMoney;
    public String ruleName;
    public float totalMoney;
    public String userId;
    public String userName;
    public int year;
}
