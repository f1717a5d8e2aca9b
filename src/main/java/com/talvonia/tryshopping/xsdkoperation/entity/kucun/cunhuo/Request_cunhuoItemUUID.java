/*
 * Sends one specId and one whsId as text; the sample above them also carries a tokenId, which this
 * class does not declare itself.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cunhuoItemUUID extends BaseRequest_TokenId_Reabam {
    /**
     * "specId":"152750936125722625",
     * "tokenId":"{tokenId}",
     * "whsId":"147165897510920192"
     */
    public String specId;
    public String whsId;
}
