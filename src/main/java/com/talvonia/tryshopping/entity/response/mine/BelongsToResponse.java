/*
 * Wraps a list of company entries in the public DataLine field, extending BaseResponse.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.BelongsToCompanyBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

import java.util.List;

public class BelongsToResponse extends BaseResponse {

	/**
	 * Because the field is public, direct reads and the accessors see the same list.
	 */
	public List<BelongsToCompanyBean> DataLine;

	public List<BelongsToCompanyBean> getDataLine() {
		return DataLine;
	}

	public void setDataLine(List<BelongsToCompanyBean> dataLine) {
		DataLine = dataLine;
	}

}
