/*
 * Describes one order line whose attributes are being changed, keyed by itemKey with a spec id;
 * instances are collected into Request_doUpdateItemAttrs.itemAttrs.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;

import java.util.List;

public class Bean_updateItemAttrs_info {//代表一行商品属性
    public List<Bean_gwc_attr> attrs;//属性
    /**
     * 订单商品标识
     */
    public String itemKey;
    public String specId;//商品存在规格时，必须提交规格id
    
    public String remark;//商品备注信息
    
    /**
     * The constructor leaves remark null; set it afterwards if a note should go with the line.
     */
    public Bean_updateItemAttrs_info(String itemKey,String specId,List<Bean_gwc_attr> attrs) {
        this.itemKey=itemKey;
        this.specId=specId;
        this.attrs=attrs;
    }
}
