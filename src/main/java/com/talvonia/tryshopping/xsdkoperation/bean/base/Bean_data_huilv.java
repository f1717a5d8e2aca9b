/*
 * Holds a list of Bean_huilv entries plus one boolean multi-currency switch.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.base;

import java.util.List;

public class Bean_data_huilv {
    public List<Bean_huilv> rateDtos;
    public boolean isOpenMutiCurrency;
}
