/*
 * Serializable card option with a code and content, plus four amounts split into recharge and gift
 * parts for shopping and for service.
 */
package com.talvonia.tryshopping.entity.model.member;

import java.io.Serializable;

public class Bean_mallCardList implements Serializable {
    public String code;
    public String content;
    public double shoppingRechargeAmount;
    public double shoppingGiftAmount;
    public double serviceRechargeAmount;
    public double serviceGiftAmount;
}
