/*
 * Totals pair of a double Money and quantity, the same names Bean_DataAnalysisList uses.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

public class Bean_TotalJson_fx_common {
    public double Money;
    public double quantity;
}
