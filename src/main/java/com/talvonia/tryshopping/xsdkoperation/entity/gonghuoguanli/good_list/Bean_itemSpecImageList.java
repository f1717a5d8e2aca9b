package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

public class Bean_itemSpecImageList {
    public String imageUrlFull;
}
