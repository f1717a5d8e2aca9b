/*
 * Serializable account entry carrying both accountId and id, and both accountLogoFull and
 * logoUrlFull, as separate fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

public class Bean_AccountInfo_zidingyizhanghu implements Serializable {
    public String accountId;
    public double balance;
    public double availableAmount;
    public String accountLogoFull;
    public String accountName;
    public String accountCode;
    public String remark;
    //自己生成
    public boolean sel;
    //刷新后可使用的余额
    public double remainderAmount;
    //点击使用全部金额输入的使用金额
    public double useAmount;

    /**
     * Declares two booleans in one statement; both start false.
     */
    public boolean promotion,recharge;

    public boolean isWithdrawAble;//账户提现是否可用
    public boolean deductionExpressFee;//是否含有抵扣运费字段
    public double expressFeeAmount;//抵扣运费金额相关
    public double withdrawRate;//提现比例
    public double deductRate;//抵扣比例
    public String id;//账户id
    public String logoUrlFull;//账户图标
    public boolean rebate;//是否是返点金额

    /**
     * Sets only id and accountName, leaving accountId null, every number zero and every flag
     * false; no no-argument constructor is declared.
     */
    public Bean_AccountInfo_zidingyizhanghu(String id, String accountName) {
        this.id = id;
        this.accountName = accountName;
    }
}
