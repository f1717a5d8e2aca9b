/*
 * Holds one page of goods-in order items in the public DataLine list, on top of the PageResponse
 * base type.
 */
package com.talvonia.tryshopping.entity.response.goodsin;

import com.talvonia.tryshopping.entity.model.goodsin.GoodsInOrderItemBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class GoodsInOrderListResponse extends PageResponse {

	/**
	 * Because the field is public, the accessors and direct field use see the same list.
	 */
	public List<GoodsInOrderItemBean> DataLine;

	public List<GoodsInOrderItemBean> getDataLine() {
		return DataLine;
	}

	public void setDataLine(List<GoodsInOrderItemBean> dataLine) {
		DataLine = dataLine;
	}

}
