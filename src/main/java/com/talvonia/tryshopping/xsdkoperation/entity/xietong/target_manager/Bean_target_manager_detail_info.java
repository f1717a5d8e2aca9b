/*
 * A target record detail: dates, company, states with display names, and target and performance
 * totals.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_target_manager_detail_info {
    public String targetDetailId;//指定绩效主键ID
    public String beginDate;
    public String companyName;
    public String activeStateName;
    public String targetName;
    /**
     * This is a String here, but a double in Bean_guide_target_info.
     */
    public String totalAchievingRate;
    public double generalObjective;
    public int status;
    public String id;
    public String statusName;
    public String targetTypeName;
    /**
     * This is a String here, but an int in Bean_target_manager_info.
     */
    public String activeState;
    public String targetCode;
    public String endDate;
    public double totalPerformance;
}
