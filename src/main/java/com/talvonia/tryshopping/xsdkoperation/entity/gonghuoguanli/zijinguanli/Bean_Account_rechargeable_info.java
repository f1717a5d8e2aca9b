/*
 * One recharge option, listed in Response_get_account_rechargeable_list.fixedRechargeInfoList. It
 * nests a gives list and a single amountGiveDto.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import java.util.List;

public class Bean_Account_rechargeable_info {
//    "rechargeAmount": 充值金额
//    "giveType": 赠送类型,0代表不赠送,1代表每日赠送,2代表单次赠送
//    "isUserSelect": 是否由用户选择赠送金额
//    "giveCount": 赠送条数

    public double rechargeAmount;
    /**
     * Held as a String, so match the type codes as text, for example "2", rather than as numbers.
     */
    public String giveType; // 赠送规则类型
    public boolean isUserSelect;
    public String accountName;
    public String id;
    public String accountType;
    public String remark;
    public double balance;
    public int giveCount;
    public List<Bean_Account_rechargeable_give_info> gives ;
    public Bean_amountGiveDto_info amountGiveDto;

}
