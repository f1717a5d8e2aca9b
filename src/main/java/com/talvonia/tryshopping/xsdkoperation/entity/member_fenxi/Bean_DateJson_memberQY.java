/*
 * Same shape as Bean_DateJson_memberCZ: a time string, an int totalCount and a float totalMoney.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

public class Bean_DateJson_memberQY {
    public String time;
    public int totalCount;
    public float totalMoney;
}
