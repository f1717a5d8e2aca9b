/*
 * Comment text paired with a float star value, so fractional values such as 4.5 fit.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

public class Bean_evaluate_star {
    public String comment;
    public float star;
}
