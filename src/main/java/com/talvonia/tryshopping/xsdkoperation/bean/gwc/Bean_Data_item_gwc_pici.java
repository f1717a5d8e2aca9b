/*
 * Wraps the BeanPdaPici list returned by Response_get_gwc_itemPici.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_Data_item_gwc_pici {
    public List<BeanPdaPici> batchList;
}
