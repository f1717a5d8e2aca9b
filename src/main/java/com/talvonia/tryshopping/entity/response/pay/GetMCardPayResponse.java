/*
 * BaseResponse subclass holding one MCardPayBean and one SCardPayBean. Both fields are private and
 * read-only through getters, and each stays null unless set from outside the class.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.model.pay.MCardPayBean;
import com.talvonia.tryshopping.entity.model.pay.SCardPayBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class GetMCardPayResponse extends BaseResponse {
    private MCardPayBean mcardPay;
    private SCardPayBean scardPay;

    public MCardPayBean getMcardPay() {
        return mcardPay;
    }

    public SCardPayBean getScardPay() {
        return scardPay;
    }
}
