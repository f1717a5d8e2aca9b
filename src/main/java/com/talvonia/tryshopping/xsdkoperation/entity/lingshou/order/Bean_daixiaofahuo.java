package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import java.io.Serializable;

public class Bean_daixiaofahuo implements Serializable {

    public String supplyingCompanyName;//分配给
    public String productionPlanStatus;//生产状态（TO_BE_DETERMINED -待定;PRODUCING -生产中;PAUSE -已暂停;COMPLETED -生产结束;）
    /**
     * Test against -1, not zero: any other value, 0 included, means sub-orders exist.
     */
    public int supplyingStatus;//是否是子订单（-1没有子订单，其他值：有子订单）
    public String supplyingError;//错误原因
    public int supplyingWay;//0其他 1自动回单 2手动回单 3自动拆单 4手动拆单
    public int supplyingProduct;//成品匹配（1是，0否）
    public int supplyingAuto;//是否属于智能选择结果回单（1是 0否）
    public double supplyingQuantity;//回单数量
    public String supplierName;
}
