/*
 * Response holding Bean_DataLine_PinPaiShangList entries in DataLine, plus groupQty and the
 * ErrorCode string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_PinPaiShangList extends BaseResponse_Reabam{

    public String ErrorCode;
    public int groupQty;
    public List<Bean_DataLine_PinPaiShangList> DataLine;
}
