package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

public class Bean_orderItemReqs_info {//代表一行商品信息
    /**
     * 商品code、或者itemId 二选一
     */
    public String itemId;//商品code
    /**
     * 商品规格ID
     */
    public  String specId;
    /**
     * 数量
     */
    public double quantity;
    /**
     * 基础单位
     */
    public String unit;
    /**
     * 单位
     */
    public String itemUnit;
    /**
     * 商品备注
     */
    public String remark;
    /**
     * 多单位比例
     */
    public double unitRate;
    /**
     * 标识，无意义
     */
    public String orderItemId;
    
}
