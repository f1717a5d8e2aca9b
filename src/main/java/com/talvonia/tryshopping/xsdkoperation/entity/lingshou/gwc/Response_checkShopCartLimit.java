package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * The payload nests in data, another instance of this class; cartCouponCheckResp and
 * nonPassLimitItems are described as members of that data object.
 */
public class Response_checkShopCartLimit extends BaseResponse_Reabam{

    /**
     * cartCouponCheckResp	Object	赠送优惠券 任务信息
     */
    public Bean_cartCouponCheck cartCouponCheckResp;

    /**nonPassLimitItems	Array:Object	不满足限购的项目*/
    public List<Bean_checkShopCartLimit> nonPassLimitItems;


    /**
     * data	Object
     参数名		类型		说明
     赠送优惠券 任务信息
     cartCouponCheckResp	Object
     不满足限购的项目
     nonPassLimitItems	Array:Object	[]
     */
    public Response_checkShopCartLimit data;
}
