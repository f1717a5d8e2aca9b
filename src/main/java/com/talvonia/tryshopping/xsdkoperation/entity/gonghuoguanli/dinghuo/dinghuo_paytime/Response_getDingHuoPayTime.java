/*
 * Response describing when an order may be placed: a canOrder flag, two int type codes, and two
 * lists of start and end windows. The data field nests this same type for the payload.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getDingHuoPayTime extends BaseResponse_Reabam {

    public boolean canOrder;
    public int changeOrderType; // 定货类型
    public int payTimeType;

    public List<Bean_customPayTime_info> timeStrList;
    public List<Bean_customPayTime_info> customPayTimeRangeList;

    public Response_getDingHuoPayTime data;
}
