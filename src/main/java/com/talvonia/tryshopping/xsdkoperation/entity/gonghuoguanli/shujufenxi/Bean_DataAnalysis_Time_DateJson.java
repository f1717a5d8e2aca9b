/*
 * Pairs a text string with a float Money value.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_DataAnalysis_Time_DateJson {
    public float Money;
    public String text;
}
