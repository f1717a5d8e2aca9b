package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_input_goods_info extends BaseRequest_TokenId_Reabam{
//    "tokenId": "token",
//            "orderId": 订单id,
//            "receivingDate": -到货日期
//            "receivingMan": -收货人员
//            "receivingRemark": 收货备注
//            "deliveryDate": 发货日期
//            "deliveryMan": 发货人员
//            "deliveryRemark": 发货备注

    public String orderId;
    public String receivingDate;
    public String receivingMan;
    public String receivingRemark;
    public String deliveryDate;
    public String deliveryMan;
    public String deliveryRemark;
    /**
     * One class carries both the receiving and the delivery fields. type tells them apart and is
     * text, "0" or "1", not a number.
     */
    public String type;//是入还是出 0入 1出

}
