/*
 * Request carrying only a platform type beyond the inherited base request fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getIndexModuleList extends BaseRequest_TokenId_Reabam {
    public int platformType; // 平台 0 pc 1 app
}
