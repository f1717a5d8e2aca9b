package com.talvonia.tryshopping.xsdkoperation.entity.caigou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_CaigouRuku extends BaseRequest_TokenId_Reabam {
    //"orderId":"",//订单Id
    //"remark":"", //备注
    //"attachmentIds":[ //附件列表

    //	],
    //"items":[
    //		{
    //	"itemId":"",//商品Id
    //	"specId":"",//规格Id
    //	"itemUnit":"",//单位
    //	"itemQuantity":0,//数量
    //	"ratio"://系数
    //	"itemPrice":0,//单价
    //	"rebate":0,//折扣
    //	"rebatePrice"://折后单价
    //	"remark":"",//备注
    //	"barCode":""//条码
    //		},
    //		{

    //		}
    //	]
    public String orderId;
    public String remark;
    /**
     * Elements follow the items layout in the comment above.
     */
    public List<String> attachmentIds;
    public List<Bean_Items_CaigouRuku> items;


}
