/*
 * Combined-payment group response; a data field of its own type nests the list of PayTypeBean
 * entries one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group;

import com.talvonia.tryshopping.entity.model.pay.PayTypeBean;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getCustomPayGroup extends BaseResponse_Reabam {
    // 系统组合支付 信息
    public Response_getCustomPayGroup data;

    // 组合支付 信息
    public List<PayTypeBean> dataList;

}
