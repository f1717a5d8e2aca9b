/*
 * Request built on BaseRequest_TokenId_Reabam with order and delivery ids and numbers, a remark,
 * an imageUrl list, and an isWatermark int that reads 0 unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order_peisong;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_peisong_qianshou extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String orderNo;
    public String deliveryId;
    public String deliveryNo;
    public String remark;
    public List<String> imageUrl;
    public int isWatermark;
}
