/*
 * Payload of Response_get_gwc_bomItemList: Bean_DataLine_SearchGood2 products, a plan title, and
 * suitPrice and discouAmount as doubles.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;

public class Bean_Data_gudingTaocanList {
    public List<Bean_DataLine_SearchGood2> itemProducts;
    public String planTitle;
    public double suitPrice;
    public double discouAmount;
}
