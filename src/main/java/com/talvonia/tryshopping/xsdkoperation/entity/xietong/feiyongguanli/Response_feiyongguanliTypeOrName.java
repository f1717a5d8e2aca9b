/*
 * A non-paged response that returns Bean_DataLine key/value pairs in DataLine, plus a string
 * ErrorCode.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * 日常费用管理筛选条件
 */
public class Response_feiyongguanliTypeOrName extends BaseResponse_Reabam {
    public List<Bean_DataLine> DataLine;
    public String ErrorCode;

}
