/*
 * Response that lists the unique code difference rows under data.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_etCheckDiffUniqueCode extends BaseResponse_Reabam {

    public List<Bean_uniqueCode_info> data;
}
