/*
 * Response that adds no fields to its base response class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getchuchuangList extends BaseResponse_Reabam {
}
