/*
 * Request built on BaseRequest_TokenId_Reabam that pairs a single itemKey with a rebatesRewardId.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_updateFDType extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String rebatesRewardId;
}
