/*
 * Paged response listing price lists as Bean_DataLine_jiageqingdan rows, with ErrorCode holding
 * status text such as SUCCESS.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_jiageqingdan_list extends BaseResponse_Page_Reabam implements Serializable {

    /**
     * ErrorCode : SUCCESS
     */
    public String ErrorCode;
    public List<Bean_DataLine_jiageqingdan> DataLine;
}
