package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * {
 "DataJson": [{
        "name": "普通会员",
        "countNew": "3",
        "countAll": "2176591",
        "totalMoney": "799208.81",
        "totalCount": "20798",
        "newactMember": "2",
        "type": "1",
        "data": [1,2,3,4,5,6,7,4,5,3]
    }, {
        "name": "铜牌会员",
        "countNew": "0",
        "countAll": "19230",
        "totalMoney": "8837795.00",
        "totalCount": "119",
        "newactMember": "0",
        "type": "2"
    }, {
        "name": "银牌会员",
        "countNew": "0",
        "countAll": "3815",
        "totalMoney": "5972915.00",
        "totalCount": "67",
        "newactMember": "0",
        "type": "3"
    }, {
        "name": "金牌会员",
        "countNew": "0",
        "countAll": "3631",
        "totalMoney": "10503534.00",
        "totalCount": "71",
        "newactMember": "0",
        "type": "4"
    }],
    "ErrorCode": "000",
    "totalCount": "8",
    "memberSaleCountAll": 22347,
    "countNewAll": 3
}
 */
public class Response_memberGK extends BaseResponse_Page_Reabam{

    /**
     * Each DateJson entry is one member group; the sample lists four, with type 1 to 4.
     */
    public String ErrorCode;
    public List<Bean_DateJson_memberGK> DateJson;
    public int totalCount;
    public int memberSaleCountAll;
    /**
     * In the sample countNewAll is 3, the sum of each group's countNew: 3+0+0+0.
     */
    public int countNewAll;
}
