/*
 * Member identity as strings: an id, a user name, and a grade with its name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

//会员
public class Bean_Member {

    public String id;
    public String userName;
    public String grade;
    public String gradeName;
}
