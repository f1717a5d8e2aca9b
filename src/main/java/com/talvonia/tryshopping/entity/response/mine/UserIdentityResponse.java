/*
 * Wraps a list of user identity entries in the private DataLine field, reachable only through its
 * getter and setter, and extends BaseResponse.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.UserIdentityBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

import java.util.List;

public class UserIdentityResponse extends BaseResponse {

	private List<UserIdentityBean> DataLine;

	public List<UserIdentityBean> getDataLine() {
		return DataLine;
	}

	public void setDataLine(List<UserIdentityBean> dataLine) {
		DataLine = dataLine;
	}


}
