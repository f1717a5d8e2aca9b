/*
 * Outer level of a three-level tree: Bean_LabelGroups holds Bean_LabelSet entries, which in turn
 * hold Bean_LabelProductSet entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

import java.util.List;

public class Bean_LabelGroups {

    public String labelGroupTmpId;
    public double quantity;
    public double amount;
    public double price;
    public List<Bean_LabelSet> labelSet;
}
