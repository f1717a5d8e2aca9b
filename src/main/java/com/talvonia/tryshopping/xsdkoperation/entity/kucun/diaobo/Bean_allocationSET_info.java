package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

/**
 * Not Serializable, unlike the beans it sits beside.
 */
public class Bean_allocationSET_info {
    /**
     * These doubles read 0.0 when absent, which cannot be told apart from a real zero.
     */
    public double extvalue2;//商品属性2
    public double extvalue3;//商品属性3
    public double extvalue4;//商品属性4
    public double extvalue5;//商品属性5
    public double extvalue;//商品属性值1
    public double extvalue6;//商品属性值6
    public double extvalue7;//商品属性7

    public String extinfo4;//商品管理属性4
    public String extinfo5;//商品管理属性5
    public String extinfo;//商品管理属性1
    public String extinfo2; //商品管理属性2
    public String extinfo6;//商品管理属性6
    public String extinfo3; //商品管理属性3

    public String fid;

    public boolean pressAllotGroup;

    public boolean permitAllotRegular;
    /**
     * These flags are Strings, not booleans, so compare them with equals. Each is null when unset.
     */
    public String isBatchItemReceivingAutoBringOut; //收货数默认带出调拨数 m.b S
    public String mustAddControlStock; // 允许添加库存 m.b S
    public String notAllowModifyReceiptQty; // 禁止修改发货数 m.b S
    public String mustBookingControl; //  发货串号必填 m 库存管理启用串号时S
    public String mustDepartment;  //   发货部门必填 m S
    public String mustArrivedDate;  //     M 到货日期必填 m S
    public String mustOutDepartment;  // 出库部门必填 m S
    public String handWriteReason;  //  M 允许手写调拨原因
    public String mustReason;  //   M 调拨原因必填
}
