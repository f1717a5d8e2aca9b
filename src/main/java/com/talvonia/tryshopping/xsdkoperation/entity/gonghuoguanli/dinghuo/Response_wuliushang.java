/*
 * Reply whose data field has this same type, so the content list can appear at either level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_wuliushang extends BaseResponse_Reabam {
    public Response_wuliushang data;
    public List<Bean_wuliushang> content;
}
