package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_kuaisuyouhui;
import java.util.List;

/**
 * Discount type option with an int code, its name, an isUserSelect boolean that defaults to false,
 * and a list of Bean_kuaisuyouhui fast-way entries.
 */
public class Bean_Data_hangyouhui_type {
    public int customDiscountType;
    public boolean isUserSelect;
    public String customDiscountName;
    public List<Bean_kuaisuyouhui> fastWayDiscountLists;
}
