package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * The sample gives one entry per day in date order. A day with no sales comes as 0E-10, which is
 * held as 0.0 in the double field.
 */
public class Response_getItemSalesGroup extends BaseResponse_Reabam {

    /**
     {
     "success": true,
     "msg": "成功",
     "data": [
     {
     "date": "08-13",
     "dateWeek": "2023-08-13 (周日)",
     "quantity": 186.0000
     },
     {
     "date": "08-14",
     "dateWeek": "2023-08-14 (周一)",
     "quantity": 3580.0000
     },
     {
     "date": "08-15",
     "dateWeek": "2023-08-15 (周二)",
     "quantity": 0E-10
     },
     {
     "date": "08-16",
     "dateWeek": "2023-08-16 (周三)",
     "quantity": 0E-10
     },
     {
     "date": "08-17",
     "dateWeek": "2023-08-17 (周四)",
     "quantity": 0E-10
     }
     ],
     "code": "1"
     }
     */

    public List<Bean_itemSalesGroup_info> data;
}
