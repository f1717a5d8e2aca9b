/*
 * Maps the reply that holds the item sales display setting. The reply carries the base response
 * fields plus a data object of this same class, which holds the id, organisation group id, day
 * count, display switch and creator and modifier details. Each instance can therefore act as both
 * the envelope and the payload.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getItemSalesConfig extends BaseResponse_Reabam {


    /**
     {
     "success": true,
     "msg": "成功",
     "data": {
     "id": "1049352887138922496",
     "groupId": "1049205484026855424",
     "groupID": "1049205484026855424",
     "days": 30,
     "openShowItemSales": true,
     "createDate": "2023-08-18 14:21:34",
     "createId": "1049206912712630272",
     "modifyDate": "2023-08-18 14:32:27",
     "modifyId": "1049206912712630272"
     },
     "code": "1"
     }
     */
    public String id;
    /**
     * 组织机构id
     */
    public String groupId;
    /**
     * Holds the same value as groupId in the sample reply, which sends both spellings.
     */
    public String groupID;
    /**
     * 天数
     */
    public int days;
    // 是否开启展示商品销量：true开启false关闭
    public boolean openShowItemSales;


    public String createDate;
    public String createId;
    public String createName;


    public String modifyDate;
    public String modifyId;
    public String modifyName;

    public Response_getItemSalesConfig data;
}
