package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable label group with a title, a quantity and price, a template id, and the
 * Bean_LabelSet entries it groups.
 */
public class Bean_LabelGroups implements Serializable {
    public String labelGroupTmpId;
    public double quantity;
    public List<Bean_LabelSet> labelSet;
    public String labelTitle;
    public double price;
}
