package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import java.util.List;

/*
标签中的商品详细
 */
public class Bean_good_priceTag_goodInfo {
    //商品标签关系id
    public String id;
    //标签id
    public String priceTagId;
    //商品id
    public String itemId;
    //商品规格id
    public String specId;
    //商品编码
    public String itemCode;
    //商品条码
    public String skuBarcode;
    //商品名称
    public String itemName;
    //规格名称，名称加价格
    public String specName;
    //标签价（按价目表） 当标签上有一个价格的时候，取标签价；当标签上有两个价格时，取标签价的高价
    public double listPrice;
    //商品图片链接
    public String imageUrlFull;
    //打印份数
    public double printNumber;
    //允许打印的第二个价格（按价目表）
    public double customizePrice1;
    //允许打印的第三个价格（按价目表）
    public double customizePrice2;
    //允许打印的第四个价格（按价目表）
    public double customizePrice3;
    //指定价
    public double specifyListPrice;
    //商品单位
    public String unit;
    //规格单位列表
    public List<Bean_UnitList_searchGood> unitList;
    //规格价格
    public double specPrice;
    //商品类型
    public int specType;
}
