/*
 * Holds account totals and two flags; the numbers default to 0 and the flags to false.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_AccountInfo_dinghuoPayList {

    public double  advTotal;
    public boolean showCreditMoney ;
    public double temporaryCreditTotal;
    public double creditTotal;
    public boolean freeze ;
}
