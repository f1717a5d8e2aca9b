/*
 * Declares no fields of its own; everything it carries comes from BaseResponse_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;

public class Response_good_updown extends BaseResponse_Page_Reabam implements Serializable{
}
