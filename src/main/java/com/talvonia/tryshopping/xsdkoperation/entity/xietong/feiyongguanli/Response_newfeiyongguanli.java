package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

/**
 * 新增日常费用
 */
public class Response_newfeiyongguanli extends BaseResponse_Page_Reabam{}
