package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.io.Serializable;

/**
 * describe: 【搜索商品接口】 的 规格列表  数据：Bean_DataLine_SearchGood2.java 的虚拟子项 mItemSpecModle 的 javaBean
 */
public class Bean_UnitList_searchGood implements Serializable{

    //单位
    public String unit;
    //单位名称
    public String unitName;
    //单位ID
    public String unitId;
    //单位数量
    public double unitRate;

    //用户当前单位数量
    public double userCount = 0;
    //用户单位符合条件价格
    public String itemUnitPrice;
    //正常100商品 0表示不可以下单
    public int isOrder=1;
    //单位运费
    public double expressFee;
    //规格ID号
    public String specId;

}
