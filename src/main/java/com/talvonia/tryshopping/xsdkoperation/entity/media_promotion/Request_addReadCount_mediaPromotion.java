/*
 * Token-id request naming contextId, srId, typeCode, userId and userIp. All are strings and stay
 * null unless assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.media_promotion;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_addReadCount_mediaPromotion extends BaseRequest_TokenId_Reabam {
    public String contextId;
    public String srId;
    public String typeCode;
    public String userId;
    public String userIp;
}
