/*
 * Returns the DataJson list of code entries, a payDefault string, and one
 * Bean_DataJson_checkType_2 holding the verification flags.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_check_type extends BaseResponse_Reabam {
    public List<Bean_DataJson_checkType> DataJson;
    public String payDefault;
    public Bean_DataJson_checkType_2 verificationType;
}
