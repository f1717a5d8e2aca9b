package com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu;

import java.util.List;

/**
 * Holds BeanChangeBomlistContent rows with pageIndex and pageCount ints.
 */
public class BeanChangeBomListData {
    public int pageIndex;
    public int pageCount;
    public List<BeanChangeBomlistContent> content;
}
