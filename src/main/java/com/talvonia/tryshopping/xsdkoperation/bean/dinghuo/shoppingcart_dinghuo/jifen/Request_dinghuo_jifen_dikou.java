/*
 * Request on BaseRequest_TokenId_Reabam adding a double deduction amount and a boolean flag, which
 * defaults to false.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.jifen;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_dinghuo_jifen_dikou extends BaseRequest_TokenId_Reabam {
    public double deductAmount;
    public boolean checkPointsBalances;
}
