/*
 * Extends BaseResponse_Reabam with data as a list of Bean_Data_ProductPromotionPlan entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_get_gwc_ProductPromotionPlan extends BaseResponse_Reabam {
    public List<Bean_Data_ProductPromotionPlan> data;
}
