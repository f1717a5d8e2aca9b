/*
 * Paged bank card list that nests itself in data, whose content holds Bean_withdraw_bank_card_info
 * rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getWithdrawBankCardList extends BaseResponse_Page_Talvonia1 {

    public Response_getWithdrawBankCardList data;
    public List<Bean_withdraw_bank_card_info> content;

}
