/*
 * Serializable holder in which the range enable flag and both bounds are Strings, so callers must
 * parse them before comparing amounts.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import java.io.Serializable;

public class Bean_Account_rechargeable_custom_info implements Serializable {
    public String b2bAccountRechargeAmountRangeEnable;
    public String b2bAccountRechargeAmountRangeStart;
    public String b2bAccountRechargeAmountRangeEnd;

}
