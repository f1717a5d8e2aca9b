/*
 * The list-row form of a target: dates, codes, names, status, targetPerformance and
 * generalObjective.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_target_manager_info {
    public String beginDate;
    public String endDate;
    /**
     * This is an int here, whereas Bean_target_manager_detail_info holds activeState as a String.
     */
    public int activeState;
    public String targetCode;
    public String targetTypeName;
    public double targetPerformance;
    public double generalObjective;
    public String targetName;
    public String targetDetailId;
    public int status;
    public String id;
    public String statusName;
    public String companyName;
    public String activeStateName;
}
