package com.talvonia.tryshopping.xsdkoperation.entity.member.card;

import java.util.List;

/**
 * Wraps a content list of Bean_Content_chongzhi_youhuiquan entries.
 */
public class Bean_Data_chongzhi_youhuiquan {
    public List<Bean_Content_chongzhi_youhuiquan> content;
}
