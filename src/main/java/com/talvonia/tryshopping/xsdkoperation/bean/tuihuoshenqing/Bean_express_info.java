/*
 * Holds one tracking entry: a timestamp and its description as text, both set through the
 * constructor.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing;

public class Bean_express_info {
    /**
     * No no-argument constructor is declared, so Java code creating it must pass both values.
     */
    public Bean_express_info(String time, String context) {
        this.time = time;
        this.context = context;
    }

    /**
     * time : 2016-12-06 10:40:34
     * context : 您的宝贝已从广东东莞发出，官方网站：www.yto.net.cn，申通快递承诺：78时必达，截止目前，该快件共被转运1次，上一次转运时间：2016-11-18 12:00:06 ,上一次转运情况：已发货，可在我的包裹内进行丢件自主赔付申请。
     */

    public String time;
    public String context;
}
