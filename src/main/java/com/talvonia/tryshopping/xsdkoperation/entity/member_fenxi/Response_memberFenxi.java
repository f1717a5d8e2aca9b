/*
 * Unpaged response carrying only the DataJson list of Bean_DataJson_memberfenxi entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_memberFenxi extends BaseResponse_Reabam {
    public List<Bean_DataJson_memberfenxi> DataJson;
}
