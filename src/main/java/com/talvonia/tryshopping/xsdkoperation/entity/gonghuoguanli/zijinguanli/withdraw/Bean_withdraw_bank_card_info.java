/*
 * One bank card option for withdrawals; besides the card fields it carries the isShow and isSelect
 * flags for display and selection state.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

public class Bean_withdraw_bank_card_info {
    public String id;

    //银行名称字段，
    public String withdrawBankName;
    public String bankBackgroundPath;
    public String backgroundPath;
    // 使用状态，展示用
    public boolean isShow;
    //是否选中
    public boolean isSelect;
    //银行卡标识
    public String withdrawBankCardId;
    public String companyId;
}
