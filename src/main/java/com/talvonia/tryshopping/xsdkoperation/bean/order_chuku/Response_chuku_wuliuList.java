/*
 * Response whose data lists Bean_Data_chuku_wuliu entries, each a context string and a time
 * string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_chuku;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_chuku_wuliuList extends BaseResponse_Reabam {
    public List<Bean_Data_chuku_wuliu> data;
}
