/*
 * One rebate reward entry with an id, code, value and int type.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

import java.io.Serializable;

public class Bean_fandian implements Serializable{
    /**
     * rebatesRewardId : cf940a565bf54a878987cb27cc67b6f9
     * type : 0
     * rebatesRewardValue : 0.00
     */

    public String rebatesRewardId;
    public String rebatesRewardCode;
    /**
     * The value is text such as "0.00", so parse it before doing math.
     */
    public String rebatesRewardValue;
    public int type;
}
