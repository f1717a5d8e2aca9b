/*
 * Allocation status for one date with target and performance. Note that achievingRate is a String,
 * not a number.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_target_allot_info {
    public String dateStr;
    public boolean allot;//true是已分配
    public String achievingRate;
    public String salesDate;
    public double target;
    public double performance;
}
