/*
 * Paged response for one price list's rows, each a Bean_DataLine_jiageqingdan_item with item, spec
 * and price fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_jiageqingdan_detial extends BaseResponse_Page_Reabam implements Serializable {

    /**
     * ErrorCode : SUCCESS
     */

    public String ErrorCode;
    public List<Bean_DataLine_jiageqingdan_item> DataLine;
}
