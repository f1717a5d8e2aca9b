/*
 * Pairs a spec id with a quantity, as one goods entry of an ordering template to be saved.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

public class Bean_dingHuo_template_good_info {
    public String specid;
    public double quantity;
}
