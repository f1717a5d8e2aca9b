/*
 * Wraps an items list of BeanPdaPici entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import java.util.List;

public class Bean_Data_itemPici {
    public List<BeanPdaPici> items;
}
