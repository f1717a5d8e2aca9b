/*
 * Holds itemKey, an int page defaulting to 0 when unset, and a sword string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_gwc_huangouList extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public int page;
    public String sword;
}
