/*
 * Holds BeanPdaPici entries with pageIndex and pageCount ints.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.pici;

import java.util.List;

public class Bean_Data_pici {
    public int pageIndex;
    public int pageCount;
    public List<BeanPdaPici> content;
}
