package com.talvonia.tryshopping.xsdkoperation.bean.kaipiao;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

/**
 * Response that lists Bean_DataLine_kaipiaoList rows in its capitalized DataLine field.
 */
public class Response_kaipiaoList extends BaseResponse_Reabam {
    public List<Bean_DataLine_kaipiaoList> DataLine;
}
