package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

/**
 * {"code": "0",
 * "msg": "获取出入库设置成功",
 * "httpStatus": "SUCCESS",
 * "method": "序列_出入库设置获取",
 * "data":
 * {
 * "allotType": -调拨入库
 * {
 * "in": 1, 1表示入库需要核对，0表示入库可直接录入
 * "out": 1 1表示出库需要核对，0表示出库可直接录入
 * },
 * "allotType2": -调拨出库
 * {
 * "in": 1, 1表示入库需要核对，0表示入库可直接录入
 * "out": 1 1表示出库需要核对，0表示出库可直接录入
 * },
 * "isOutMore": 0,  0不允许多次出库,
 * "isMore": 0  0不允许多次入库,
 * "allotConfig": -调拨属性
 * {
 * "pressAllotGroup": false true 调拨集团预警库存 false 调拨门店库存
 * }
 * }}
 */
public class Response_diaobo_dbSetting extends BaseResponse_Reabam {

    //调拨出库设置
    public BeanDBSetting allotType2;


    //调拨入库设置
    public BeanDBSetting allotType;


    //调拨属性
    public Bean_allotConfig_info allotConfig;

    //是否支持多次操作
    public String isOutMore;
    /**
     * Both are Strings; in the sample, "0" forbids repeated runs, so compare them as text. Naming
     * is easy to swap: allotType is inbound, allotType2 outbound.
     */
    public String isMore;
}
