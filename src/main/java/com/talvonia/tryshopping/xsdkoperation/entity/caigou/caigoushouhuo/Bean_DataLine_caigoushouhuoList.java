package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import java.io.Serializable;

public class Bean_DataLine_caigoushouhuoList implements Serializable {
    public String purchaseId;//采购单ID
    public String purchaseNo;//采购单号
    public String purchaseStatus;//采购单状态
    public String purchaseStatusName;//订单状态名称
    public String createName;//下单人
    public String createDate;//下单时间
    public String remark;//备注
    public String itemTypes;//商品总类数
    public String supName;//供应商
    public double totalQuantity;//商品总量
    public double totalMoney;//商品总额
    public String whsName;//仓库名称

    /**
     * Not part of the order data. As a boolean it starts false on every new instance.
     */
    public boolean isUserSelect;//判断当前选项框是否勾选 在搜索后不被覆盖
}
