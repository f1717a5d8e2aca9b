/*
 * Middle level of the label tree, with the label's identity, a price, an int isLabelPrice flag and
 * its product list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

import java.util.List;

public class Bean_LabelSet {

    public String labelCode;
    public double labelPrice;
    public String labelId;
    public String labelName;
    public int isLabelPrice;
    public List<Bean_LabelProductSet> labelProductSet;
}
