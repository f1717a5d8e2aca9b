/*
 * Holds itemKey and rebatesRewardId strings on top of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_update_gwc_ItemRebatesReward extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String rebatesRewardId;
}
