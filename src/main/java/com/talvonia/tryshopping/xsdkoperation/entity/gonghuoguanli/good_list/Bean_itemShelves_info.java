package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.io.Serializable;

/**
 * describe: 获取商品上下架状态
 */
public class Bean_itemShelves_info implements Serializable {
    //商品ID，id
    public String itemId;
    //新零售上下架状态  1：上架 0下架
    public int retailStatus;
    //线上商城上下架状态 1：上架 0下架
    public int mallStatus;
    //连锁分销上下架状态 1：上架 0下架
    public int orderStatus;

    //连锁分销商品启用下单[1：允许  0禁止]
    public int orderShelves;
}
