/*
 * Serializable set of account values: moneyTotal and withdrawRate as doubles, show and
 * withdrawAble as booleans, and isRecharge as an int.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

public class Bean_AccountInfo_dinghuoshang_OrdFunds implements Serializable {
    public boolean show;
    public double moneyTotal;
    public double withdrawRate;
    public boolean withdrawAble;
    public String name;
    public int isRecharge;


}
