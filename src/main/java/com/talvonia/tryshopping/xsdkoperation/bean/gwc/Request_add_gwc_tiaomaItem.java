/*
 * Extends BaseRequest_TokenId_Reabam with one field, the barcode string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_add_gwc_tiaomaItem extends BaseRequest_TokenId_Reabam {
    public String barcode;
}
