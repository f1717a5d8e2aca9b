/*
 * A need config date range, with each end held both as a display string and as a stored string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

public class Bean_need_config_time {

    //需求单配置
    public String beginDate;//开始日期：显示
    public String endDate;//结束日期：显示

    public String beginDateStr;//开始日期：存储类型
    public String endDateStr;//结束日期：存储类型

}
