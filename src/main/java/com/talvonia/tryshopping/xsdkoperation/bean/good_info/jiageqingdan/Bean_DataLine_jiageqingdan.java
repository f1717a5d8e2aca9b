package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import java.io.Serializable;

public class Bean_DataLine_jiageqingdan implements Serializable{

    /**
     * Fid: "4b1823a3350e4582b52a67e56c53c9a0",
     * GroupId: "",
     * State: 1,
     * PriceCode": "2104252", 编号
     * PriceName": "曾经大道", 名称
     * Remark": "121", 备注
     * ItemCount: 17
     */

    public String groupId;
    public String priceCode;
    public String priceName;
    public String remark;
    /**
     * itemCount is a double even for whole counts; the sample's 17 prints as "17.0" through
     * String.valueOf.
     */
    public double itemCount;
    public String fid;
    public String createTime;
    public String creatorId;
    public String creatorName;
    public int state;
}
