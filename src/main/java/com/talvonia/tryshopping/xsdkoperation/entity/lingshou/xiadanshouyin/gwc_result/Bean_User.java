/*
 * User identity with userId, userName and an int userType that defaults to 0.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//用户信息
public class Bean_User {

    public String userId;
    public String userName;//用户名
    public int userType;
}
