package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getDingHuoDeliveryDates  extends BaseResponse_Reabam{

//    es[""].deliveryDate 	Date	O	预计配送时间（多个配货商则取最大值）
//    .avaliableStocks 	List<>	O	可用库存信息（多个配货商则取最小值）

    public Response_getDingHuoDeliveryDates data;
    /**
     * Each entry is one delivery line. Dates are strings such as "2017-08-31". Per the note above,
     * with several suppliers the latest date applies.
     */
    public List<Bean_dingHuo_deliveryDate_info>dates;
    /**
     * This is a primitive, so it is false when absent. The sample also sends false.
     */
    public  boolean all;
    //    "subDTO": {
//        "dates": [
//        {
//            "logisticId": "",
//                "contactInfo": {
//            "address": "",
//                    "deliveryId": "",
//                    "contact": "",
//                    "tel": ""
//        },
//            "supplier": {
//            "companyName": "",
//                    "companyId": "160630200432153000000001100000",
//                    "companyCode": ""
//        },
//            "deadlinePublishOrder": "00:00:00",
//                "summaryType": "NORMAL",
//                "deliveryWeek": [],
//            "isCustomLineId": false,
//                "customLineId": "",
//                "priority": 1,
//                "isDefault": false,
//                "changeDate": "2017-08-31",
//                "customLineName": "",
//                "deliveryCycle": 0,
//                "subDeliveryDate": "2017-08-31",
//                "lineGuid": "17083122652609930000000001100000",
//                "isDynamicLine": false,
//                "multiDelivery": 0,
//                "deliveryPriority": 1,
//                "deliveryDay": 0,
//                "dynamicLineId": "",
//                "deliveryDate": "2017-08-31",
//                "stepId": "",
//                "deliveryTimes": 0,
//                "stepName": "物流发货",
//                "dynamicLineName": ""
//        }
//        ],
//        "all": false
//    },


}
