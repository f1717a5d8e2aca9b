package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import java.util.List;

/**
 * Pairs a specId with its list of Bean_memberWF_BmItems in Response_memberFWBomList.
 */
public class Bean_memberFW_OrderItem {
    public List<Bean_memberWF_BmItems> bmItems;
    public String specId;
}
