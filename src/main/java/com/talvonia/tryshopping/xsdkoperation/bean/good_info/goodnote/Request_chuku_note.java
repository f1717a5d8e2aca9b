/*
 * Carries a single barcode on top of the fields of BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_chuku_note extends BaseRequest_TokenId_Reabam{
    public String barCode;
}
