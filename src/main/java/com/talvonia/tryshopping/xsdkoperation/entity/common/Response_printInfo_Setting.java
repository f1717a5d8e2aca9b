/*
 * Response whose data holds a single template setting record.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;

public class Response_printInfo_Setting extends BaseResponse_Reabam implements Serializable {

    public  Bean_Data_templete_setting data;

}
