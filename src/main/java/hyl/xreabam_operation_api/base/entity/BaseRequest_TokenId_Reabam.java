package hyl.xreabam_operation_api.base.entity;

import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

/**
 * 带 tokenId 的请求, tokenId 取自登录时保存的 TokenId.
 */
public class BaseRequest_TokenId_Reabam extends XRequest {
    public String tokenId = XTempData.getTokenId();
}
