/*
 * Payload of Response_get_gwc_itemUniqueCodeSet: a list of Bean_Items_detail_uniqueCode entries
 * and a list of code strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import java.util.List;

public class Bean_Data_itemUniqueCodeSet {
    public List<Bean_Items_detail_uniqueCode> barcodeList;
    public List<String> uniqueCodeSet;
}
