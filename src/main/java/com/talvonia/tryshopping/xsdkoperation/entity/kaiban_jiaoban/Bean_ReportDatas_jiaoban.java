package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import java.io.Serializable;
import java.util.List;

public class Bean_ReportDatas_jiaoban implements Serializable {
//    children	下一级图报表的数据集合信息	List<?>
//    title	图表标题，左侧部分	String
//    value	值 N	N

    public String title;
    public double value;
    /**
     * Recursive tree; leaves have null or empty children, so stop descending there.
     */
    public List<Bean_ReportDatas_jiaoban> children;
}
