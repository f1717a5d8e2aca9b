package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getSellOnCreditPayList extends BaseResponse_Page_Talvonia1 {
    /**
     * "PageLine": [
     * {
     * "AcceptLevel": "ALL",
     * "AcceptLevelStr": "全部人员可以使用",
     * "Id": "339911471654032384",
     * "CashierCode": "pay",
     * "CashierName": "筹码付款",
     * "IsSystem": false,
     * "EnableAccept": true
     * },
     */

    public List<Bean_sellOnCredit_pay_info> content;
    /**
     * The outer object wraps the page again under data, so the method list is in data.content.
     */
    public Response_getSellOnCreditPayList data;
}
