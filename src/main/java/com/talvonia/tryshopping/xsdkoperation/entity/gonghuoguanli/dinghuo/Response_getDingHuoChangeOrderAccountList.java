/*
 * Carries the account limits shown when changing an order, as a list of
 * Bean_change_order_pay_info. In the sample each entry reports actualLimit, availableLimit,
 * creditLimit, dayLimit and lockLimit, and availableLimit can be negative, as in -10200.32 against
 * a lockLimit of 1000010200.32.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getDingHuoChangeOrderAccountList extends BaseResponse_Reabam {

//    "subDTO": {
//        "data": [
//        {
//            "actualLimit": 0,
//                "availableLimit": 0,
//                "creditLimit": 0,
//                "dayLimit": 0,
//                "lockLimit": 0
//        },
//        {
//            "actualLimit": 999999917,
//                "availableLimit": -10200.32,
//                "creditLimit": 0,
//                "dayLimit": 0,
//                "lockLimit": 1000010200.32
//        },
//        {
//            "actualLimit": 0,
//                "availableLimit": 0,
//                "creditLimit": 0,
//                "dayLimit": 0,
//                "lockLimit": 0.08
//        }
//        ],
//        "code": 600

    public List<Bean_change_order_pay_info>data;



}
