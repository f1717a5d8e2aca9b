package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.io.Serializable;

/**
 * 属性修改 商品名称，规格值，属性值
 */

public class Bean_attributes_info  implements Serializable{

    //属性id
    public String itemId;
    //规格值
    public String name;
    //属性数据
    public String value;

    //编号
    public String code;
    // 商品名称或规格  ;valueType ;     // 1 商品名称     2 规格值     3 属性
    public int valueType;// 1 商品名称     2 规格值     3 属性
}
