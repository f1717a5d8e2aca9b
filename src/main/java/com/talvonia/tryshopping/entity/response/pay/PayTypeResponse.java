/*
 * Wraps the payment type entries in the public DataLine list, extending BaseResponse.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.model.pay.PayTypeBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

import java.util.List;

public class PayTypeResponse extends BaseResponse {

	/**
	 * The list can be read directly or through getDataLine, and both return the same reference.
	 */
	public List<PayTypeBean> DataLine;

	public List<PayTypeBean> getDataLine() {
		return DataLine;
	}

	public void setDataLine(List<PayTypeBean> dataLine) {
		DataLine = dataLine;
	}
}
