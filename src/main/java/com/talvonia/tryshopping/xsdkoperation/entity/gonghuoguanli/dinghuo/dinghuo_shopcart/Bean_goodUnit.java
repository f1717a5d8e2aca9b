/*
 * Entry type of Response_getDinghuoGoodUnitList.DataLine, holding one unitName.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

public class Bean_goodUnit {
    public String unitName;
}
