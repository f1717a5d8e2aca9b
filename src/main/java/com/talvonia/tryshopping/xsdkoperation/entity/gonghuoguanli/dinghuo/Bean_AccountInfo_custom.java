/*
 * Serializable holder for a list of Bean_AccountInfo_zidingyizhanghu accounts, an openPay flag and
 * two double totals.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;
import java.util.List;

public class Bean_AccountInfo_custom  implements Serializable {
    public List<Bean_AccountInfo_zidingyizhanghu> customAccountItemDTOS;
    public boolean openPay;
    public double totalUseExpressFeeAmount;
    public double totalUseCustomAccountAmount;

}
