/*
 * One custom time window, given as start and end strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime;

public class Bean_customPayTime_info {
    public String customStartTime;
    public String customEndTime;
}
