/*
 * Response type that extends BaseResponse_Reabam with one public data field, a list of
 * Bean_Data_list_shoppingcartItemPromotionPlan entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_listShoppingcartOrderPromotionPlanForDinghuo extends BaseResponse_Reabam {
    public List<Bean_Data_list_shoppingcartItemPromotionPlan> data;
}
