package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

public class Bean_shelves {
    public String productShelfCode;
    public String productShelfId;
    public String productShelfName;
}
