package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pick;

import java.io.Serializable;

/**
 * Serializable, so any field added here must also be serializable. Every current field is a String
 * or a double.
 */
public class Bean_chukuDetail implements Serializable{
    public String whsId;//仓库id
    public String inWhsName;//调入仓库名称
    public String itemCode;//商品编号
    public String itemName;//商品名称
    public String itemTypes;//商品类型
    public String skuBarcode;//SKUbarcode
    public double totalMoney;//总金额
    public double totalCost;//总成本
    public String inCompanyName;//调入公司名称
    public String contactsPhone;//联系电话
    public String contacts;//联系人
    public double costAmount;//成本金额
    /**
     * costPrice and dealPrice are strings, while costAmount and the money and cost totals are
     * doubles. Convert the strings before doing arithmetic with them.
     */
    public String costPrice;//成本价
    public double totalQuantity;//总数量
    /**
     * quantity is a String but totalQuantity is a double, so parse quantity before summing or
     * comparing.
     */
    public String quantity;//数量
    public String createName;//创建人名称
    public String whsName;//仓库名称
    public String whsNo;//单据编号
    public String outWhsName;//调出仓库名称
    public String inCompanyAttribute1;//调入公司属性1
    public String inCompanyAttribute3;//调入公司属性3
    public String inCompanyAttribute2;//调入公司属性2
    public String inCompanyId;//调入公司id
    public String inCompanyCode;//调入公司code
    public String supplierCode;//供应商code
    public String supplierName;//供应商名称
    public String sourceNo;//单据来源编码
    public String lineName;//路线名称
    public String outOrderNo;// B端调拨出库关联出库单
    public String outWhsId;//B端调拨出库调出仓库ID
    public String departmentId;//员工所在部门的ID
    public String departmentName;//员工所在部门的名称
    public String companyId;//二级代理商或零售店ID
    public String companyName;//二级代理商或零售店名称
    public String postingDate;//提交日期
    public String outCompanyName;//调出公司名称
    public String outCompanyCode;//调出公司编号
    public String deliveryDate;//到货日期
    public String dealPrice;//成交价
    public String pickTypeCode;
    public String whsOutTypeCode;//出库形式
    public String conAddress;//联系人地址
    public String logisticsNumber;//物流单号
    public String whsStatusName;//订单状态名称
    public String whsDate;//出库日期
    public String whsTypeCode;//仓库类型标准字典
    public String whsStatus;//订单状态
    public String exMsg;//异常消息
    public double totalItemQuantity;//单品总计个数
    public double totalPlanQuantity;//理论出库
    public String remark;//出库备注
    public String whsTypeName;//类型名称
    public String logisticsProviders;//物流方式
}
