/*
 * One label group for a product spec, with its selection flags and the Bean_Labels it offers;
 * Response_tags carries a list of these.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.tags;

import java.util.List;

public class Bean_DataLine_tags {
    public String labelGroupCode;
    public int isMultiple;
    public String id;
    public String labelGroupName;
    public String remark;
    public List<Bean_Labels> labels;
    public String lineNum;
    public int mustSelect;
    public int status;
}
