/*
 * Reply fields DATE, REJCODE and REJCODE_CN, all strings with upper-case names.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.shangmi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_shangmi_tuikuan extends BaseResponse_Reabam {
    public String DATE;
    public String REJCODE;
    public String REJCODE_CN;
}
