/*
 * Reply whose DataLine is a plain list of strings rather than a list of beans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_save_upYun extends BaseResponse_Reabam {
    public List<String> DataLine;
}
