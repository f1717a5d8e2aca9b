package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * {"tokenId":"token"}
 */
public class Request_diaobo_dbSetting extends BaseRequest_TokenId_Reabam {
}
