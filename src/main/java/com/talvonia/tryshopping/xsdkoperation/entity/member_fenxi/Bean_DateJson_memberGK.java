/*
 * One time bucket: countNew as a float, an int memberSaleCount and totalMoney as a double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

public class Bean_DateJson_memberGK {
    public float countNew;
    public int memberSaleCount;
    public String time;
    public double totalMoney;
}
