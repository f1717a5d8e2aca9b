package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;

/**
 * One itemKey with its list of Bean_DataLine_SearchGood2 products, used as an element of
 * Bean_Data_hang_itemlist.
 */
public class Bean_CartItems_hang_itenlist {
    public List<Bean_DataLine_SearchGood2> products;
    public String itemKey;
}
