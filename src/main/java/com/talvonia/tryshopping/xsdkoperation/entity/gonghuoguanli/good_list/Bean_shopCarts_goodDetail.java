/*
 * Carries one cart line's good, unit, price and freight values; equality and hashing use specId
 * alone, so two lines with the same spec count as one in sets and maps.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

/**
 * describe: 【购物车】 的明细商品的【商品信息】
 */
public class Bean_shopCarts_goodDetail {


    //规格ID
    public String specId;

    //金额（含优惠券，保留两位有效数字）
    public double dealPrice;

    //单位数量
    public double quantity;

    public String itemName;
    public String specName;

    //初始化下单信息，其他值得获取请自行在 Bean_OrderItems_searchGood 类里面找
    //1 计算单位数量值

    //单位数量
    public double unitQuantity;

    //最小单位 名字
    public String minUntiName;
    //最小单位Id
    public String minUntiID;


    //单位 名字
    public String curUnitName;
    //当前单位Id
    public String curUntiID;
    //单位换算率
    public double curUnitRate;

    public String unitDealPrice;

    //单位运费
    public double unitExpressFee;
    //总运费
    public double totalExpressFee;

    /**
     * Two details are equal when their specIds match or both are null; every other field is
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Bean_shopCarts_goodDetail that = (Bean_shopCarts_goodDetail) obj;
        return specId != null ? specId.equals(that.specId) : that.specId == null;
    }

    /**
     * Kept consistent with equals: a null specId hashes to 0.
     */
    @Override
    public int hashCode() {
        return specId != null ? specId.hashCode() : 0;
    }


}
