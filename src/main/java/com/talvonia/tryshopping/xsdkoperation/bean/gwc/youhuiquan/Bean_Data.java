/*
 * Wrapper whose coupons field lists Bean_Coupons entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan;

import java.util.List;

public class Bean_Data {
    public List<Bean_Coupons> coupons;
}
