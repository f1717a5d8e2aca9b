/*
 * Wraps a content list of BeanPdaPici entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import java.util.List;

public class Bean_Data_getItemPici {
    public List<BeanPdaPici> content;
}
