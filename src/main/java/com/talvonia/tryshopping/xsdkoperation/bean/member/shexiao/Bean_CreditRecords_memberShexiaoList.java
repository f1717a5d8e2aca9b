package com.talvonia.tryshopping.xsdkoperation.bean.member.shexiao;

import java.util.List;

/**
 * Holds Bean_Content_memberShexiaoList records with pageIndex and pageCount ints.
 */
public class Bean_CreditRecords_memberShexiaoList {
    public int pageIndex;
    public int pageCount;
    public List<Bean_Content_memberShexiaoList> content;
}
