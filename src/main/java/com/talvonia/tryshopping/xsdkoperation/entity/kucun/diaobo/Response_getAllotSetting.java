/*
 * Response carrying the transfer settings object, with its required-field and permission flags.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getAllotSetting extends BaseResponse_Reabam {
    public Bean_allocationSET_info allocationSET;
}
