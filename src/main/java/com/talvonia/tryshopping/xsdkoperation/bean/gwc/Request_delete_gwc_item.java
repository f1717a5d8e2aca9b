/*
 * Three string keys, itemKey, specId and labelGroupTmpId, each null until set.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_delete_gwc_item extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String specId;
    public String labelGroupTmpId;
}
