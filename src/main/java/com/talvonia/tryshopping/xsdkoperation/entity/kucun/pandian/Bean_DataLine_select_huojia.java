/*
 * Serializable shelf row used in stock-taking. It pairs the shelf identity and its isActive flag
 * with a counted quantity and the shelf chosen for the goods.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian;

import java.io.Serializable;

public class Bean_DataLine_select_huojia implements Serializable {
    public String id;//明细ID
    public String name;//货架名称
    public String code;//货架编码
    public int isActive;//是否启用：1-启用、0-停用

    public double quantity;//实盘数量
    public String shelfName;//商品所选货架
}
