/*
 * Wraps a list of goods lines; Response_get_item_bom_goods holds one in its itemPages field.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Bean_get_item_bom_goods {
    public List<Bean_DataLine_SearchGood2> DataLine;
}
