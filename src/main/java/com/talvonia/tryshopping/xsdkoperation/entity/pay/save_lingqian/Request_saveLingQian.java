/*
 * Extends BaseRequest_TokenId_Reabam with cardType, memberId and redepositPrice, with the amount
 * sent as a string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.save_lingqian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_saveLingQian extends BaseRequest_TokenId_Reabam {
    public String cardType;
    public String memberId;
    public String redepositPrice;
}
