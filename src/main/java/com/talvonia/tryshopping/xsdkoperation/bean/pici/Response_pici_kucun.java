/*
 * Response that lists Bean_Data_pici_kucun batchCode and quantity pairs directly in data.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_pici_kucun extends BaseResponse_Reabam {
    public List<Bean_Data_pici_kucun> data;
}
