/*
 * Adds only an itemId to BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cunhuoItemDetail extends BaseRequest_TokenId_Reabam {
    // "tokenId":"{tokenId}",
    // "itemId":"114200053682174208"
    public String itemId;
}
