/*
 * Token-carrying request for filter attributes by type code and active flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getAttributesList extends BaseRequest_TokenId_Reabam {
    public String typeCode;
    public int    isActive;
}
