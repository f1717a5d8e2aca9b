/*
 * Serializable label line holding a quantity, a price, a money amount and its list of label data
 * entries.
 */
package com.talvonia.tryshopping.entity.model.place;

import java.io.Serializable;
import java.util.List;

public class Bean_Lable implements Serializable {
	public double quantity;
	public String labelName;
	public String remark;
	public double labelPrice;
	public double labelMoney;
	public List<Bean_LabelData> labelData;
}
