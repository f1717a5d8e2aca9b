/*
 * Response whose data field carries the platform entries as a list of Bean_platform_info.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getPlatformList extends BaseResponse_Reabam {

    public List<Bean_platform_info> data;
}
