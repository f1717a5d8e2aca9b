package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import java.io.Serializable;

/**
 * Serializable pair of double amounts, serviceAmount and shoppingAmount.
 */
public class Bean_DataLine_memberCardDetial implements Serializable {
    public double serviceAmount;
    public double shoppingAmount;
}
