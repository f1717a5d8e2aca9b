/*
 * Serializable record of a card denomination, how many cards, and a suggested sale price.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import java.io.Serializable;

public class Bean_mentityCardsResult_info implements Serializable {

    public double denomination;// 面值
    public int count; // 数量
    public double salesAdvice; // 销售价格 在这里面值8折，无论面值多少，一律情况下销售价格：8 ，有查询价格接口传入
}
