/*
 * Response to a purchase stock-in. Only DataLine, a list of returned strings, is declared here;
 * the rest comes from the base class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_caigouRuku extends BaseResponse_Page_Reabam {
    //{
    //	"Msg":"采购入库完成",
    //	"DataLine":[
    //		"WL1-2015-0071"
    //	]
    //	"Code":0,
    //	"ErrorCode":""
    //}

    public List<String> DataLine;
}
