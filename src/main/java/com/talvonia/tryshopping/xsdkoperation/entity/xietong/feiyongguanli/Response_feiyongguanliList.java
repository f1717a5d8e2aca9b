/*
 * A paged list response whose rows come in DataLine as Bean_DataLine_feiyongguanliList items, plus
 * a string ErrorCode.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * 日常费用管理列表
 */
public class Response_feiyongguanliList extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_feiyongguanliList> DataLine;
    public String ErrorCode;

}
