/*
 * Token-id request whose only field is the tagsType string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getHotTags extends BaseRequest_TokenId_Reabam {
    public String tagsType;
}
