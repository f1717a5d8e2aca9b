/*
 * Paged coupon payload nested as the coupons field of Response_getDingHuoCouponList; paging fields
 * come from the base class and the rows from content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Bean_Data_coupon_dinghuo;

import java.util.List;

public class Bean_dingHuo_coupon_info extends BaseResponse_Page_Talvonia1 {
    public List<Bean_Data_coupon_dinghuo> content;
}
