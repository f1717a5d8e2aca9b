/*
 * Row model holding an order number and a source; it exposes only getters, and nothing in this
 * class sets its two fields.
 */
package com.talvonia.tryshopping.ui.test;

/**
 * 测试列表的一行订单
 */
public class testBean {

    private String orderNo;
    private String source;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSource() {
        return source;
    }
}
