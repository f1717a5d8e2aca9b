/*
 * Paged response whose data field nests an instance of this class, with the fund record list in
 * content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getAccountFundsDetail extends BaseResponse_Page_Talvonia1 {

    public Response_getAccountFundsDetail data;

    public List<Bean_account_funds_info> content;//object	否
}
