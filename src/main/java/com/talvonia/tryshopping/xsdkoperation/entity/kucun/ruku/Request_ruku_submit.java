/*
 * Submits batch and unique-code lines for an existing inbound receipt, named by whsInId, in
 * warehouse whsId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_ruku_submit extends BaseRequest_TokenId_Reabam {
    public String whsInId;
    public String whsId;

    public List<Bean_ReceiptItems_submit_ruku> receiptItems;

}
