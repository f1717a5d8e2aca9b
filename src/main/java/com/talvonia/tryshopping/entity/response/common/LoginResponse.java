/*
 * Login response with two LoginBean fields, data and DataLine. Only DataLine has a getter, so data
 * is read as a public field.
 */
package com.talvonia.tryshopping.entity.response.common;

import com.talvonia.tryshopping.entity.model.LoginBean;

public class LoginResponse extends BaseResponse {

    public LoginBean data;
    public LoginBean DataLine;

    public LoginBean getDataLine() {
        return DataLine;
    }
}
