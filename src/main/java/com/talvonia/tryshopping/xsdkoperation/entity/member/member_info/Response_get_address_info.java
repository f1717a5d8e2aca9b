/*
 * Response whose data is a list of address nodes, each with its own children.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_get_address_info extends BaseResponse_Reabam {
    public List<Bean_address_info> data;
}
