/*
 * Request for the address tree, starting from the region level given in startLevel.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_address_info extends BaseRequest_TokenId_Reabam {
    public int startLevel;
}
