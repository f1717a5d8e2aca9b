package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.util.List;

/**
 * Serializable supplementary info holding two lists: attachment entries with file URLs, and
 * name-value pairs.
 */
public class Bean_OrderSupInfo implements java.io.Serializable {
    public List<Bean_OrderSupInfo_AnnexVos> annexVos;
    public List<Bean_OrderSupInfo_Values> values;
}
