/*
 * Unpaged response whose only field is a DateJson list of Bean_DataAnalysis_Time_DateJson rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_Data_Analysis_Time extends BaseResponse_Reabam {
    public List<Bean_DataAnalysis_Time_DateJson> DateJson;
}
