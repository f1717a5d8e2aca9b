package com.talvonia.tryshopping.xsdkoperation.bean.jiaoban;

import java.util.List;

/**
 * Handover warnings, one list per warning kind. All four lists share the
 * Bean_BdOrders_jiaobanWarning row type, and any of them may come back empty, as npOrders and
 * handoverOrders do in the sample.
 */
public class Bean_Data_jiaobanWarning {
    public List<Bean_BdOrders_jiaobanWarning> bdOrders;//爆单预警
    public List<Bean_BdOrders_jiaobanWarning> handoverOrders;//未交班警告
    public List<Bean_BdOrders_jiaobanWarning> notMealOrders;//待接单预警
    public List<Bean_BdOrders_jiaobanWarning> npOrders;//待支付预警
    /**
     * May be absent. Because it is an int it cannot be null, so an absent status stays 0. The
     * sample sends "5000".
     */
    public int status;//状态，可为空
}
/*
"orderPreFeedbackMap":{
    "npOrders":[],//待支付预警
    "notMealOrders":[//未接单预警
        {
            "shopOrderNo":"c20210614171855630-02",//订单单号
            "orderNum":0,//外卖平台专用，商家后台不需关注
            "status":2,//订单状态 1.待支付,2.待接单 3.已接单 4.备货中 {
            "shopAppId":"shopAppId",//小程序AppId
            "shopId":"shopId",//门店id
            "shopName":"shopName",//门店名称
            "saleChannel":"10",//订单销售渠道（10.本店，20.平台）
            "groupPosId":"886bb1c1-a49c-4455-86e1-f85dd6219ec3",//POS营业点id
            "groupPosCode":"002",//POS营业点代码
            "groupPosName":"北京营业点2",//POS营业点名称
            "totalSaleQuantity":9.0,//销售总数量
            "saleMoney":18.0,//销售额
            "createDate":"2023-10-24 15:38:26",//订单创建时间
            "tradeDate":"2023-04-01 12:00:00"//交易时间
        }
    ],
    "bdOrders":[//爆单未交班预警
        {
            "shopOrderNo":"c20210614171855630-02",//订单单号
            "orderNum":0,//外卖平台专用，商家后台不需关注
            "status":2,//订单状态 1.待支付,2.待接单 3.已接单 4.备货中 5.自提待取货 6.外卖待取货 10.待配货 11.配送中 20.已完成（此处返回的都是待接单订单）
            "shopAppId":"shopAppId",//小程序AppId
            "shopId":"shopId",//门店id
            "shopName":"shopName",//门店名称
            "saleChannel":"10",//订单销售渠道（10.本店，20.平台）
            "groupPosId":"886bb1c1-a49c-4455-86e1-f85dd6219ec3",//POS营业点id
            "groupPosCode":"002",//POS营业点代码
            "groupPosName":"北京营业点2",//POS营业点名称
            "totalSaleQuantity":9.0,//销售总数量
            "saleMoney":18.0,//销售额
            "createDate":"2023-10-24 15:38:26",//订单创建时间
            "tradeDate":"2023-04-01 12:00:00"//交易时间
        }
    ],
    "handoverOrders":[],//未交班警告
    "status":"5000"//状态，可为空
}
*/
