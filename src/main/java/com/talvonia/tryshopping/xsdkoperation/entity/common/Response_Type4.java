/*
 * Reply wrapping an appCodes list of Bean_AppCodes entries, which stays null until it is assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_Type4 extends BaseResponse_Reabam {
    public List<Bean_AppCodes> appCodes;
}
