package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.io.Serializable;

/**
 * Purchase-limit figures for one spec, held by Response_SearchGoodDetail2.limitProductDetail. All
 * quantities are doubles, so fractional amounts are kept.
 */
public class Bean_limit_product_detail implements Serializable{

    //预售生成的 采购商品 关联的规格
    public String specId;
    //预售替代商品的
    //限购数量
    public double limitQty;
    //预购数量
    public double purchasedQty;

    //剩余采购数量
    public double remainingQty;
    //是否允许超过数量预购[true 允许]
    public boolean overbook;
    //超限单价
    public double overbookPrice;
    //超限数量
    public double limitOverbookQty;
    //超限单位
    public String overbookUnit;
    //超限提醒补充
    public String overbookRemark;

}
