/*
 * One staff entry for the cart, with id, code, name and performance rate.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import java.io.Serializable;

public class Bean_Staff implements Serializable{//购物车可用的员工

    public String staffId;
    public String staffCode;//员工代码。
    public String staffName;
    public double rate;//绩效比例
}
