/*
 * Serializable list row for one smart replenishment order, with its number, id, creator, creation
 * time, channel, picking warehouse, plan name and totals. Rows arrive in
 * Response_smart_replenishment_list's content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import java.io.Serializable;

public class Bean_smart_replenishment implements Serializable {

  /*
  "createDate": "2021-09-27 10:04:37",
			"orderTypeName": "供应商",
			"pickingWarehouseName": "maincode",
			"programName": "每日11122211",
			"smartReplenishmentNo": "ZNBH20210927033231",
			"id": "296_Autox3453b1bde4a74b138cd0464eccf6592f",
			"totalMoney": 554865,
			"totalQuantity": 548,*/
    public String createDate;
    /**
     * createName is not in the example above, so it can stay null when the server leaves it out.
     */
    public String createName;
    public String orderTypeName;
    public String pickingWarehouseName;
    public String programName;
    public String smartReplenishmentNo;
    public String id;
    public double totalMoney;
    public double totalQuantity;

}
